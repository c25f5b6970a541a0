// Stand-in for the ads SDK's chunk comparator: orders text chunks by their index.
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public final class TextChunkComparator implements Comparator<TextChunk> {
    public final int kind;
    public final int flags;

    public TextChunkComparator(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public int compare(TextChunk x, TextChunk y) {
        return Integer.compare(x.index, y.index);
    }
}

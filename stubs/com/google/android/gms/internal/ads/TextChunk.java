// Stand-in for the ads SDK's text chunk: the index of its text.
package com.google.android.gms.internal.ads;

public final class TextChunk {
    public final int index;

    public TextChunk(int index) {
        this.index = index;
    }
}

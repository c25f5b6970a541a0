// Stand-in for the ads SDK's chunk comparator: orders le by their index e.
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public final class ld1 implements Comparator<le> {
    public final int kind;
    public final int flags;

    public ld1(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public int compare(le x, le y) {
        return Integer.compare(x.e, y.e);
    }
}

// Stand-in for the ads SDK's text chunk: the index e of its text.
package com.google.android.gms.internal.ads;

public final class le {
    public final int e;

    public le(int e) {
        this.e = e;
    }
}

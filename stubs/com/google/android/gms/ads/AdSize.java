// Stand-in for the ads SDK's ad size, in dp; INVALID is the size of no ad.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    /** Set for an adaptive size. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the ads SDK's ad size, in dp; i is the standard banner, k the invalid size.
package d3;

public final class g_2 {
    public static final g_2 i = new g_2(320, 50);
    public static final g_2 k = new g_2(0, 0);

    public final int width;
    public final int height;
    /** Set for an adaptive size. */
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the ads SDK's holder of its client handle.
package n3;

import com.google.android.gms.internal.ads.dx0;

public final class d_2 {
    public static final dx0 b = new dx0();
}

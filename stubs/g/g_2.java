// Stand-in for the app-compat alert builder's parameters.
package g;

import android.content.Context;

public final class g_2 {
    public final Context a;
    public CharSequence g;
    public int c;
    public boolean h = true;

    public g_2(Context context) {
        a = context;
    }
}

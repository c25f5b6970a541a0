// Stand-in for the resources compat value cache.
package c0;

import android.util.TypedValue;

public final class q_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}

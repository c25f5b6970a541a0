// Stand-in for the Play services precondition helper: rejects a null reference.
package com.google.android.gms.internal.measurement;

public final class a5_2 {
    public static Object n(Object x) {
        if (x == null) {
            throw new NullPointerException("null reference");
        }
        return x;
    }
}

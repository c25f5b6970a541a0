// Stand-in for the Play services precondition helper: rejects a null reference.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static Object checkNotNull(Object x) {
        if (x == null) {
            throw new NullPointerException("null reference");
        }
        return x;
    }
}

// Stand-in for an ads SDK configuration object, only held.
package com.google.android.gms.internal.ads;

public final class p9 {
}

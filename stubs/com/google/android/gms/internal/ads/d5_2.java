// Stand-in for an ads SDK element type, only held in arrays.
package com.google.android.gms.internal.ads;

public final class d5_2 {
}

// Stand-in for the ads SDK's injectable provider.
package com.google.android.gms.internal.ads;

public interface nk1 extends fk1 {
}

// Stand-in for the ads SDK's provider interface: yields an object on each call.
package com.google.android.gms.internal.ads;

public interface fk1 {
    Object h();
}

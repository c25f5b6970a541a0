// Stand-in for the ads SDK's string hasher.
package com.google.android.gms.internal.ads;

public interface StringHasher {
    byte[] hash(String text);
}

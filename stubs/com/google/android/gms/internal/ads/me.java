// Stand-in for the ads SDK's string hasher.
package com.google.android.gms.internal.ads;

public interface me {
    byte[] b(String text);
}

// Stand-in for the ads SDK's bit-limited hasher: SHA-256 of the string cut to the given number of bits.
package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class TruncatedHasher implements StringHasher {
    public final int bits;

    public TruncatedHasher(int bits) {
        this.bits = bits;
    }

    @Override
    public byte[] hash(String text) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] out = Arrays.copyOf(digest, (bits + 7) / 8);
        if (bits % 8 != 0) {
            out[out.length - 1] &= (byte) (0xff << (8 - bits % 8));
        }
        return out;
    }
}

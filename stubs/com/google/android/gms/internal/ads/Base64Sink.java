// Stand-in for the ads SDK's Base64 sink: bytes written to stream come out as Base64 text.
package com.google.android.gms.internal.ads;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class Base64Sink {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public final Base64OutputStream stream = new Base64OutputStream(bytes, Base64.NO_WRAP);

    /** Finishes the stream; nothing can be written after. */
    @Override
    public String toString() {
        try {
            stream.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toString();
    }
}

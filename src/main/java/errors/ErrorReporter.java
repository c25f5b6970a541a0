/*
 * Writes a caught exception and its stack trace to the Android error log.
 */
package errors;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Exception e) {
        Log.e("ErrorReporter", "Menu action failed", e);
    }
}

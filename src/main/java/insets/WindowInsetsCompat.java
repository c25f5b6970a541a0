/*
 * Wraps platform WindowInsets in an Impl and exposes them through mImpl. getInsets passes the type
 * mask straight to the platform call, so several types can be combined with bitwise or.
 */
package insets;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final Impl mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        mImpl = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the types in typeMask (WindowInsets.Type values: 1 status, 2 navigation, 4 caption). */
        public Insets getInsets(int typeMask) {
            return insets.getInsets(typeMask);
        }
    }
}

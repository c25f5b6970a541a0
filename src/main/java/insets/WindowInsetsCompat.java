package insets;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final Impl a;

    public WindowInsetsCompat(WindowInsets insets) {
        a = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the types in typeMask (WindowInsets.Type values: 1 status, 2 navigation, 4 caption). */
        public Insets f(int typeMask) {
            android.graphics.Insets i = insets.getInsets(typeMask);
            return new Insets(i.left, i.top, i.right, i.bottom);
        }
    }

    /** Left, top, right and bottom. */
    public static final class Insets {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        public Insets(int a, int b, int c, int d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }
}

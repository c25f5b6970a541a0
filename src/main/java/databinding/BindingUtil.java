/*
 * Factory for data bindings. Both getDataBinder overloads end in a new CompassViewBinding,
 * whatever layout the roots came from, so only compass_view roots give usable fields.
 */
package databinding;

import android.view.View;

import bindings.CompassViewBinding;

/**
 * Binds the views that the compass_view layout added, whether it gave one root or several.
 */
public final class BindingUtil {

    public static final Mapper mapper = new Mapper();

    public static final class Mapper {

        public final ViewDataBinding getDataBinder(View root) {
            return getDataBinder(new View[]{root});
        }

        public final ViewDataBinding getDataBinder(View[] roots) {
            return new CompassViewBinding(roots);
        }
    }
}

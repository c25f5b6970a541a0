/*
 * Subclasses pass the root views to the constructor and resolve each bound field with find; the
 * roots array is kept as given.
 */
package databinding;

import android.view.View;

/**
 * Base of the generated-style bindings: holds the root views a layout added and finds the bound
 * views among them.
 */
public abstract class ViewDataBinding {

    public final View[] roots;

    public ViewDataBinding(View[] roots) {
        this.roots = roots;
    }

    /**
     * The first view with this id in any root, the roots themselves included; null if none has it.
     */
    public final View find(int id) {
        // Roots are searched in array order, so a duplicated id resolves to the earliest root.
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}

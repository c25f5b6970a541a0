// Stand-in for the vector drawable compat class: the resource's drawable, wrapped so it can be tinted.
package z1;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class n_2 extends DrawableWrapper {

    public n_2(Drawable drawable) {
        super(drawable);
    }

    public static n_2 a(Resources resources, int id, Resources.Theme theme) {
        return new n_2(resources.getDrawable(id, theme).mutate());
    }
}

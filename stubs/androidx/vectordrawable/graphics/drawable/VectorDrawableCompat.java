// Stand-in for the vector drawable compat class: the resource's drawable, wrapped so it can be tinted.
package androidx.vectordrawable.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class VectorDrawableCompat extends DrawableWrapper {

    public VectorDrawableCompat(Drawable drawable) {
        super(drawable);
    }

    public static VectorDrawableCompat create(Resources resources, int id, Resources.Theme theme) {
        return new VectorDrawableCompat(resources.getDrawable(id, theme).mutate());
    }
}

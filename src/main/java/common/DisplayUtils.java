/*
 * Static helpers that read the skin preference on every call, so their results follow a changed
 * skin. They need App.instance and PreferenceStore.instance to be set, which App.onCreate does.
 */
package common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.dornetec.tools.flashlight.App;
import com.dornetec.tools.flashlight.R;

/**
 * Sizes and skin colours for the screens. Preference 5 equal to 2 is the dark skin, any other
 * value the light one.
 */
public final class DisplayUtils {

    public static float dpToPx(float dp) {
        // Multiplies by the screen density, e.g. 8 dp at density 2.0 gives 16 px.
        return dp * App.instance.getResources().getDisplayMetrics().density;
    }

    public static int getBackgroundColor() {
        // A missing skin preference reads as 1, which is the light skin.
        return App.instance.getResources().getColor(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.color.main_bg_light_theme : R.color.main_bg_dark_theme);
    }

    public static Drawable getModeButtonBackground() {
        return circle(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.color.mode_button_light_theme : R.color.mode_button_dark_theme);
    }

    public static Drawable getSelectedModeButtonBackground() {
        return circle(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.color.mode_button_selected_light_theme : R.color.mode_button_selected_dark_theme);
    }

    private static Drawable circle(int colorId) {
        // Builds a new filled oval on each call, so callers never share one drawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(App.instance.getResources().getColor(colorId));
        return drawable;
    }
}

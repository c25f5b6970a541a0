/*
 * Sends a long press on the power button through the same kind-3 ScreenClickListener path as a
 * tap, so on and off behave the same either way.
 */
package actions;

import android.view.View;

import com.dornetec.tools.flashlight.main.MainActivity;

/**
 * A long press on the power button switches the light as a tap does, and is consumed.
 */
public final class PowerLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public PowerLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        new ScreenClickListener(activity, 3).onClick(view);
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}

/*
 * The constructor binds the Theme panel's two buttons to setSkin. setSkin stores the value before
 * posting SkinChangedEvent, and apply updates the in-memory preferences at once, so subscribers
 * that read preference 5 see the new skin.
 */
package theme;

import android.view.ViewGroup;

import com.dornetec.tools.flashlight.R;

import org.greenrobot.eventbus.EventBus;

import common.PreferenceKeys;
import common.PreferenceStore;
import events.SkinChangedEvent;

/**
 * The Theme panel: its buttons store the skin in preference 5 (1 light, 2 dark) and announce it.
 */
public final class ThemeMenuController {
    public final ViewGroup layout;

    public ThemeMenuController(ViewGroup layout) {
        this.layout = layout;
        layout.findViewById(R.id.lightThemeButton).setOnClickListener(v -> setSkin(1));
        layout.findViewById(R.id.darkThemeButton).setOnClickListener(v -> setSkin(2));
    }

    public final void setSkin(int skin) {
        PreferenceStore.getInstance().editor.putInt(PreferenceKeys.key(5), skin).apply();
        EventBus.getDefault().post(new SkinChangedEvent());
    }
}

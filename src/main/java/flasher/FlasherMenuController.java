/*
 * The constructor wires the Flasher panel's four buttons. Each gets a FlasherMenuListener with its
 * 0-based index and this controller.
 */
package flasher;

import android.app.Activity;
import android.view.ViewGroup;

import com.dornetec.tools.flashlight.R;

import app.flashlight.menu.FlasherMenuListener;

/**
 * The menu's Flasher panel: each of its four buttons opens the flasher screen in one colour scheme.
 */
public final class FlasherMenuController {
    public final Activity activity;
    public final ViewGroup layout;

    public FlasherMenuController(Activity activity, ViewGroup layout) {
        this.activity = activity;
        this.layout = layout;
        // The array order fixes the index each button receives, e.g. flasherButton3 gets 2.
        int[] buttons = {R.id.flasherButton1, R.id.flasherButton2, R.id.flasherButton3, R.id.flasherButton4};
        for (int i = 0; i < buttons.length; i++) {
            layout.findViewById(buttons[i]).setOnClickListener(new FlasherMenuListener(i, this));
        }
    }
}

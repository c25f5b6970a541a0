package androidx.appcompat.widget;

import android.app.Activity;
import android.view.ViewGroup;

import com.dornetec.tools.flashlight.R;

import app.flashlight.menu.FlasherMenuListener;

/**
 * The menu's Flasher panel: each of its four buttons opens the flasher screen in one colour scheme.
 */
public final class x_2 {
    public final Activity e;
    public final ViewGroup f;

    public x_2(Activity activity, ViewGroup panel) {
        e = activity;
        f = panel;
        int[] buttons = {R.id.flasherButton1, R.id.flasherButton2, R.id.flasherButton3, R.id.flasherButton4};
        for (int i = 0; i < buttons.length; i++) {
            panel.findViewById(buttons[i]).setOnClickListener(new FlasherMenuListener(i, this));
        }
    }
}

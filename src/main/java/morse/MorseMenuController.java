/*
 * Sets up the Morse panel from an inflated layout. The text watcher gets this controller and a
 * one-element flag array. The play and clear buttons share one listener class, told apart by the
 * values 0 and 1. hide slides the panel out and removes it from the layout.
 */
package morse;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetec.tools.flashlight.App;
import com.dornetec.tools.flashlight.R;

import app.flashlight.menu.MainScreenHost;
import app.flashlight.menu.MorseButtonListener;
import app.flashlight.menu.MorseTextWatcher;

/**
 * The menu's Morse panel: typed text becomes a pattern that the play button flashes.
 */
public final class MorseMenuController {
    public final ViewGroup layout;
    public final EditText input;
    public final TextView display;
    public int[][] pattern;

    public MorseMenuController(Activity activity, ViewGroup layout) {
        this.layout = layout;
        input = layout.findViewById(R.id.morseInput);
        display = layout.findViewById(R.id.morseDisplay);
        input.addTextChangedListener(new MorseTextWatcher(this, new boolean[1]));
        // The cast requires the activity to implement MainScreenHost, or construction throws
        // ClassCastException.
        layout.findViewById(R.id.morsePlayButton).setOnClickListener(new MorseButtonListener(this, (MainScreenHost) activity, 0));
        layout.findViewById(R.id.morseClearButton).setOnClickListener(new MorseButtonListener(this, (MainScreenHost) activity, 1));
    }

    public final void hide() {
        layout.startAnimation(AnimationUtils.loadAnimation(App.context, R.anim.translate_out));
        layout.setVisibility(ViewGroup.GONE);
    }
}

/*
 * Handles the two Morse panel buttons. Kind 0 joins the per-character blink patterns held by
 * MorseMenuController and plays them through MainActivity. Any other kind clears the input and
 * returns the main screen to the plain flashlight state. host must be a MainActivity, since both
 * branches cast it.
 */
package app.flashlight.menu;

import android.view.View;

import actions.ScreenClickListener;

import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.main.MainActivity;

import morse.MorseMenuController;

public final class MorseButtonListener implements View.OnClickListener {
    public final int kind;
    public final MorseMenuController morseMenu;
    public final MainScreenHost host;

    public MorseButtonListener(MorseMenuController morseMenu, MainScreenHost host, int type) {
        this.kind = type;
        this.morseMenu = morseMenu;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int[][] patterns = morseMenu.pattern;
                // A null or empty pattern array, as when nothing has been typed, makes the play
                // button do nothing.
                if (patterns != null && patterns.length > 0) {
                    // join the per-character patterns into one sequence
                    int[] pattern = patterns[0];
                    // Each pass copies the running array and the next one into a new array. For
                    // example, lengths 3 and 4 give 7, and adding a 2 then gives 9.
                    for (int index = 1; index < patterns.length; index++) {
                        int[] p = patterns[index];
                        int[] newPattern = new int[pattern.length + p.length];
                        System.arraycopy(pattern, 0, newPattern, 0, pattern.length);
                        System.arraycopy(p, 0, newPattern, pattern.length, p.length);
                        pattern = newPattern;
                    }
                    MainActivity activity = (MainActivity) host;
                    // Mode 8 is what this branch sets while playing, so a second click during
                    // playback does not restart the sequence.
                    if (activity.mode != 8) {
                        // The screen click listener with kind 3 runs first, then any running blink
                        // is stopped before the joined pattern starts.
                        new ScreenClickListener(activity, 3).onClick(view);
                        activity.mode = 8;
                        activity.stopBlinking();
                        activity.playPattern(0, null, true, pattern);
                    }
                }
                return;
            }
            default: {
                morseMenu.input.setText(null);
                MainActivity activity = (MainActivity) host;
                // Puts back the power icon, resets and stops blinking, then sets mode 1. Mode is
                // then no longer 8, so kind 0 can play again.
                activity.flashlightButton.setBackground(activity.getResources().getDrawable(R.drawable.ic_power_repo, null));
                activity.resetState();
                activity.stopBlinking();
                activity.mode = 1;
                return;
            }
        }
    }
}

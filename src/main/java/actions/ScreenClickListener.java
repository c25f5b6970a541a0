/*
 * Turns a tap on the main screen into changes of activity state. kind picks the branch in onClick.
 * Every branch writes MainActivity's public fields (isActive, strobeActive, morseActive, mode,
 * speedLevel, currentRotation) directly and then calls its mode methods, so the fields must be set
 * before those calls read them. The mode buttons 5 and 6 also turn the compass needle from
 * currentRotation to a fixed angle and record that angle.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.flasher.FlasherActivity;
import com.dornetec.tools.flashlight.main.MainActivity;

/**
 * The main screen's buttons by kind: 0 morse-mode button, 1 menu, 2 light screen, 3 power, 4
 * steady light, 5 strobe, 6 SOS, 7 speed down, 8 speed up.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ScreenClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Opens the menu, then shows its panel 3.
                activity.showMenu();
                activity.menuPanel.showMenu(3);
                return;
            case 1:
                activity.showMenu();
                return;
            case 2:
                activity.startActivity(new Intent(activity, FlasherActivity.class));
                return;
            case 3:
                // Off: the light starts in the current mode. On: everything is reset.
                if (!activity.isActive) {
                    activity.flashlightButton.setBackground(activity.getResources().getDrawable(R.drawable.ic_power_repo_on, null));
                    activity.isActive = true;
                    // Strobe alone resumes the strobe at the current speed. With morse set (the
                    // SOS button), SOS restarts. With neither set, the light is steady.
                    if (activity.strobeActive && !activity.morseActive) {
                        activity.selectMode(activity.speedLevel);
                    } else if (activity.morseActive) {
                        activity.startSosSequence();
                    } else {
                        activity.setTorch(true);
                    }
                } else {
                    activity.resetState();
                }
                return;
            case 4:
                activity.resetToFlashlightMode();
                return;
            case 5:
                activity.strobeActive = true;
                activity.morseActive = false;
                // The needle turns from the recorded angle before currentRotation is updated, so
                // the animation starts where the last one ended.
                activity.rotateCompassNeedle(activity.currentRotation, 0f);
                activity.currentRotation = 0f;
                // Mode 1 first, so that selecting strobe again restarts it instead of toggling it off.
                activity.mode = 1;
                activity.selectMode(activity.speedLevel);
                activity.updateModeViews(2);
                return;
            case 6:
                activity.strobeActive = true;
                activity.morseActive = true;
                activity.rotateCompassNeedle(activity.currentRotation, -45f);
                activity.currentRotation = -45f;
                activity.updateModeViews(3);
                activity.startSosSequence();
                return;
            default:
                // Kind 7 subtracts one and any other kind here adds one. A result outside 1..5 is
                // ignored: 5 + 1 = 6 leaves the speed at 5 and restarts nothing.
                int level = activity.speedLevel + (kind == 7 ? -1 : 1);
                if (level >= 1 && level <= 5) {
                    activity.speedLevel = level;
                    activity.speedNumbers.setText(String.valueOf(level));
                    activity.selectMode(level);
                }
                return;
        }
    }
}

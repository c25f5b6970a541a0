/*
 * A deferred runnable that puts the activity back into steady-light mode through
 * resetToFlashlightMode, whatever kind it was built with.
 */
package actions;

import com.dornetec.tools.flashlight.main.MainActivity;

/**
 * Posted by MainActivity.onCreate. Kind 0 selects the steady-light mode once the buttons have
 * their listeners.
 */
public final class ScreenAction implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ScreenAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.resetToFlashlightMode();
    }
}

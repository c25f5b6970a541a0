/*
 * Runs the strobe as a chain of ticks: each run sets the torch, then posts a new tick with the
 * opposite state after delay milliseconds.
 */
package actions;

import com.dornetec.tools.flashlight.main.MainActivity;

/**
 * One strobe tick: switches the torch and posts the opposite tick after delay, while the activity
 * is blinking.
 */
public final class BlinkRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean on;
    public final int delay;

    public BlinkRunnable(MainActivity activity, boolean on, int delay) {
        this.activity = activity;
        this.on = on;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // Clearing blinking ends the chain, because a tick that finds it false posts nothing.
        if (activity.blinking) {
            activity.setTorch(on);
            activity.handler.postDelayed(new BlinkRunnable(activity, !on, delay), delay);
        }
    }
}

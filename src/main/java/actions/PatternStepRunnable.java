/*
 * Plays one element of a pattern. It lights the torch, then after pattern[index] milliseconds
 * darkens it and hands control back to MainActivity.playPattern with index + 1, carrying loop and
 * callback unchanged.
 */
package actions;

import callbacks.CompletionCallback;

import com.dornetec.tools.flashlight.main.MainActivity;

/**
 * One step of MainActivity.playPattern: the torch is lit for pattern[index] ms, then goes dark and
 * the next step is scheduled.
 */
public final class PatternStepRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean loop;
    public final int[] pattern;
    public final int index;
    public final CompletionCallback callback;

    public PatternStepRunnable(MainActivity activity, boolean loop, int[] pattern, int index, CompletionCallback callback) {
        this.activity = activity;
        this.loop = loop;
        this.pattern = pattern;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Requires 0 <= index < pattern.length, because the delay is read from pattern[index].
        activity.setTorch(true);
        activity.handler.postDelayed(() -> {
            activity.setTorch(false);
            activity.playPattern(index + 1, callback, loop, pattern);
        }, pattern[index]);
    }
}

/*
 * Holds the activity whose state onComplete checks when a pattern ends.
 */
package callbacks;

import com.dornetec.tools.flashlight.main.MainActivity;

/**
 * Called when a played pattern ends. Kind 15 repeats SOS while mode is 7 and the light is on.
 */
public final class CompletionCallback {
    public final int kind;
    public final MainActivity activity;

    public CompletionCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onComplete() {
        // State is read when the pattern ends, so turning the light off or picking another mode
        // during playback stops the repetition.
        if (activity.mode == 7 && activity.isActive) {
            activity.startSosSequence();
        }
    }
}

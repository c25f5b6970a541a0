/*
 * Every button it is set on dismisses the dialog and then finishes the activity. Neither kind nor
 * the pressed button changes that path.
 */
package dialogs;

import android.content.DialogInterface;

import com.dornetec.tools.flashlight.main.MainActivity;

/**
 * Kind 3 is the OK of the "Flash not available" dialog: it closes the app.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogButtonListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

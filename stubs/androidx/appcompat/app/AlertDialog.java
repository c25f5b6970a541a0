// Stand-in for the app-compat AlertDialog: a framework AlertDialog that takes its message and
// positive button from its controller when shown; its Builder keeps the parameters in P.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;

public class AlertDialog extends android.app.AlertDialog {
    /** Not named mAlert: the framework dialog's own controller has that name. */
    public final AlertController mAlertController = new AlertController(this);

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(mAlertController.mMessage);
        if (mAlertController.mButtonPositiveText != null) {
            setButton(BUTTON_POSITIVE, mAlertController.mButtonPositiveText, mAlertController.mButtonPositiveMessage);
        }
        super.onCreate(savedInstanceState);
        mAlertController.mMessageView = findViewById(android.R.id.message);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        /**
         * Only message, icon and cancelable reach the dialog here; app-compat's Builder also
         * applies title, buttons and listeners.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            dialog.mAlertController.mMessage = P.mMessage;
            if (P.mIconId != 0) {
                dialog.setIcon(P.mIconId);
            }
            dialog.setCancelable(P.mCancelable);
            return dialog;
        }
    }
}

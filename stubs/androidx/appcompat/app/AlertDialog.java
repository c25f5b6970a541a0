// Stand-in for the app-compat AlertDialog: a framework AlertDialog that takes its message and
// positive button from its controller mAlert when shown; its Builder keeps the parameters in P.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController mAlert = new AlertController(this);

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(mAlert.mMessage);
        if (mAlert.mButtonPositiveText != null) {
            setButton(BUTTON_POSITIVE, mAlert.mButtonPositiveText, mAlert.mButtonPositiveMessage);
        }
        super.onCreate(savedInstanceState);
        mAlert.mMessageView = findViewById(android.R.id.message);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            dialog.mAlert.mMessage = P.mMessage;
            if (P.mIconId != 0) {
                dialog.setIcon(P.mIconId);
            }
            dialog.setCancelable(P.mCancelable);
            return dialog;
        }
    }
}

// Stand-in for the app-compat alert controller (message, positive button and its Message) and its
// builder's parameters, AlertParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

public class AlertController {
    public CharSequence mMessage;
    public CharSequence mButtonPositiveText;
    public Message mButtonPositiveMessage;
    public Drawable mButtonPositiveIcon;
    /** The message view, once the dialog is shown. */
    public TextView mMessageView;
    /** Hands a button's Message to the DialogInterface.OnClickListener in its obj, with its what. */
    public final Handler mHandler;

    public AlertController(DialogInterface dialog) {
        // Every message is taken as a button click here, whereas app-compat's handler also
        // dismisses the dialog on its dismiss message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                ((DialogInterface.OnClickListener) message.obj).onClick(dialog, message.what);
            }
        };
    }

    public static class AlertParams {
        public final Context mContext;
        public CharSequence mMessage;
        public int mIconId;
        public boolean mCancelable = true;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}

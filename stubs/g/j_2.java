// Stand-in for the app-compat alert controller: message, positive button and its Message.
package g;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class j_2 {
    public CharSequence f_3;
    public CharSequence i;
    public android.os.Message j;
    public Drawable k;
    /** The message view, once the dialog is shown. */
    public TextView s;
    /** Hands a button's Message to the DialogInterface.OnClickListener in its obj, with its what. */
    public final Handler B;

    public j_2(DialogInterface dialog) {
        B = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message message) {
                ((DialogInterface.OnClickListener) message.obj).onClick(dialog, message.what);
            }
        };
    }
}

// Stand-in for the app-compat AlertDialog: a framework AlertDialog that takes its message and
// positive button from its controller v when shown.
package g;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public final class k_2 extends AlertDialog {
    public final j_2 v = new j_2(this);

    public k_2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(v.f_3);
        if (v.i != null) {
            setButton(BUTTON_POSITIVE, v.i, v.j);
        }
        super.onCreate(savedInstanceState);
        v.s = findViewById(android.R.id.message);
    }
}

// Stand-in for the app-compat alert dialog builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

import g.g_2;
import g.k_2;

public final class np0 {
    public final g_2 v;

    public np0(Context context) {
        v = new g_2(context);
    }

    public final k_2 l() {
        k_2 dialog = new k_2(v.a);
        dialog.v.f_3 = v.g;
        if (v.c != 0) {
            dialog.setIcon(v.c);
        }
        dialog.setCancelable(v.h);
        return dialog;
    }
}

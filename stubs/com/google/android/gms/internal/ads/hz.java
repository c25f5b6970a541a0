// Stand-in for the ads SDK's context provider: yields the Context it holds.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class hz implements nk1 {
    public final Context context;

    public hz(Context context) {
        this.context = context;
    }

    @Override
    public Object h() {
        return context;
    }
}

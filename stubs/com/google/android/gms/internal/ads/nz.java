// Stand-in for the ads SDK's settings provider: yields the Settings it holds.
package com.google.android.gms.internal.ads;

import settings.Settings;

public final class nz implements nk1 {
    public final Settings settings;

    public nz(Settings settings) {
        this.settings = settings;
    }

    @Override
    public Object h() {
        return settings;
    }
}

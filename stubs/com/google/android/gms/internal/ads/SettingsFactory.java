// Stand-in for the ads SDK's settings factory: yields the Settings it holds.
package com.google.android.gms.internal.ads;

import dagger.internal.Factory;

import settings.Settings;

public final class SettingsFactory implements Factory<Settings> {
    public final Settings settings;

    public SettingsFactory(Settings settings) {
        this.settings = settings;
    }

    @Override
    public Settings get() {
        return settings;
    }
}

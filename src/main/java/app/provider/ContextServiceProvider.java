/*
 * Acts as an injection provider that joins a Context and a Settings object into a
 * ServiceComponent, taking each from its own factory.
 */
package app.provider;

import android.content.Context;

import com.google.android.gms.internal.ads.ContextFactory;
import com.google.android.gms.internal.ads.SettingsFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import core.ServiceComponent;
import settings.Settings;

/**
 * Builds a new ServiceComponent on every get() call; nothing is cached.
 */
public final class ContextServiceProvider implements Provider {
    public final Factory contextProvider;
    public final Factory settingsProvider;

    /**
     * The fields are typed as plain Factory, so get must cast what they return.
     */
    public ContextServiceProvider(ContextFactory contextSource, SettingsFactory settingsSource) {
        this.contextProvider = contextSource;
        this.settingsProvider = settingsSource;
    }

    @Override
    public final Object get() {
        // Both factories are queried on each call in this order, and a result of the wrong type
        // fails with ClassCastException.
        Context context = (Context) contextProvider.get();
        Settings settings = (Settings) settingsProvider.get();
        return new ServiceComponent(context, settings);
    }
}

package app.provider;

import android.content.Context;

import com.google.android.gms.internal.ads.fk1;
import com.google.android.gms.internal.ads.hz;
import com.google.android.gms.internal.ads.nk1;
import com.google.android.gms.internal.ads.nz;

import core.ServiceComponent;
import settings.Settings;

/**
 * Builds a new ServiceComponent on every h() call; nothing is cached.
 */
public final class ContextServiceProvider implements fk1 {
    public final nk1 contextProvider;
    public final nk1 settingsProvider;

    public ContextServiceProvider(hz contextSource, nz settingsSource) {
        this.contextProvider = contextSource;
        this.settingsProvider = settingsSource;
    }

    @Override
    public final Object h() {
        // The casts throw ClassCastException if either provider yields another type. The context
        // is read before the settings.
        Context context = (Context) contextProvider.h();
        Settings settings = (Settings) settingsProvider.h();
        return new ServiceComponent(context, settings);
    }
}

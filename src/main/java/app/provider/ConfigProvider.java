package app.provider;

import com.google.android.gms.internal.ads.fk1;

import config.Config;

/**
 * Returns a new Config, always built with the fixed argument 1.
 */
public final class ConfigProvider implements fk1 {
    @Override
    public final Object h() {
        return new Config(1);
    }
}

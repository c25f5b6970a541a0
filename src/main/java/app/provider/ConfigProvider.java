/*
 * Supplies a newly constructed Config, built with argument 1, on each get call.
 */
package app.provider;

import javax.inject.Provider;

import config.Config;

public final class ConfigProvider implements Provider {
    @Override
    public final Object get() {
        return new Config(1);
    }
}

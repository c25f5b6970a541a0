/*
 * An immutable holder for a single int value.
 */
package config;

public final class Config {
    public final int value;

    public Config(int value) {
        this.value = value;
    }
}

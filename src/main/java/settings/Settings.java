/*
 * An empty final class; ServiceComponent keeps one next to its context.
 */
package settings;

public final class Settings {
}

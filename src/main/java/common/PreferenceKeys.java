/*
 * Maps the numeric preference indexes used across the app to their stored key names.
 */
package common;

/**
 * The preference keys by index, as PreferenceStore and its callers use them.
 */
public final class PreferenceKeys {

    public static String key(int index) {
        switch (index) {
            case 4:
                return "rating_dont_ask_again";
            case 5:
                return "skin";
            case 7:
                return "launch_count";
            case 10:
                return "rating_dialog_show_time";
            case 11:
                return "app_rated";
            default:
                // Any other index has no key and yields null.
                return null;
        }
    }
}

package com.google.android.gms.internal.measurement;

/**
 * The preference keys by index, as PreferenceStore and its callers use them.
 */
public final class l2_2 {

    public static String f(int index) {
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
                return null;
        }
    }
}

/*
 * Wraps the private "settings" SharedPreferences with one Editor created up front. Writers put
 * values on editor and then call apply themselves, as App and ThemeMenuController do.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, read by index: index n is stored under the key PreferenceKeys.key(n). App
 * opens the instance at start.
 */
public final class PreferenceStore {

    public static PreferenceStore instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PreferenceStore getInstance() {
        // Null until App.onCreate assigns instance.
        return instance;
    }

    public final int getInt(int index, int defaultValue) {
        return preferences.getInt(PreferenceKeys.key(index), defaultValue);
    }

    public final boolean getBoolean(int index) {
        // An absent value reads as false.
        return preferences.getBoolean(PreferenceKeys.key(index), false);
    }
}

package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.l2_2;

/**
 * The app's settings, read by index: index n is stored under the key l2_2.f(n). App opens the
 * instance at start.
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
        return instance;
    }

    public final int getInt(int index, int defaultValue) {
        return preferences.getInt(l2_2.f(index), defaultValue);
    }

    public final boolean getBoolean(int index) {
        return preferences.getBoolean(l2_2.f(index), false);
    }
}

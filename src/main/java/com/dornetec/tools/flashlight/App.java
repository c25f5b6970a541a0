/*
 * Application entry point. It publishes itself in the static instance and context fields and opens
 * the shared PreferenceStore before any activity runs, so helpers can reach both statically.
 */
package com.dornetec.tools.flashlight;

import android.app.Application;
import android.content.Context;

import common.PreferenceKeys;
import common.PreferenceStore;

/**
 * Opens the preference store and counts launches in preference 7, which MainActivity reads before
 * offering the rating dialog.
 */
public final class App extends Application {

    public static App instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        PreferenceStore store = new PreferenceStore(this);
        PreferenceStore.instance = store;
        // Adds one to the launch count: the first launch reads the default 0 and stores 1.
        store.editor.putInt(PreferenceKeys.key(7), store.getInt(7, 0) + 1);
        store.editor.apply();
    }
}

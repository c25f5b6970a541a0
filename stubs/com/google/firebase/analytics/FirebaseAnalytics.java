// Stand-in for Firebase Analytics' entry point: one measurement store per process.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementStore;

public final class FirebaseAnalytics {
    static FirebaseAnalytics instance;

    public final MeasurementStore store = new MeasurementStore();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}

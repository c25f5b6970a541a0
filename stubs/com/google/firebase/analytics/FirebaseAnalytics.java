// Stand-in for Firebase Analytics' entry point: one measurement store per process.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.j1_2;

public final class FirebaseAnalytics {
    static FirebaseAnalytics instance;

    public final j1_2 a = new j1_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}

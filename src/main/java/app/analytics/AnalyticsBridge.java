package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.y4_2;

import events.EventCallback;

public interface AnalyticsBridge {
    void logEvent(String origin, String name, Bundle params);

    y4_2 createListener(String origin, EventCallback callback);
}

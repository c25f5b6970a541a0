/*
 * Analytics entry points: logEvent records an event, and createListener registers a callback for
 * an origin and returns its handle.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.ListenerHandle;

import events.EventCallback;

public interface AnalyticsBridge {
    void logEvent(String origin, String name, Bundle params);

    ListenerHandle createListener(String origin, EventCallback callback);
}

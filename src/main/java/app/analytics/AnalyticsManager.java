/*
 * Filters analytics events from named origins and forwards them to a measurement client, and keeps
 * callback listeners per origin. logEvent drops an event when its origin is excluded or when
 * EventRules rejects its params or name, and otherwise queues a LogEventTask on the client's
 * delegate store. createListener builds a listener only for origin "fiam" or "clx" and records it
 * in the shared concurrent map keyed by origin. It refuses an origin already in the map, so a
 * second registration for "fiam" returns null.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.ListenerHandle;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementStore;

import java.util.concurrent.ConcurrentHashMap;

import connector.FiamListener;
import core.ServiceComponent;
import events.EventCallback;
import sdk.MeasurementClient;
import validation.EventRules;

public final class AnalyticsManager implements AnalyticsBridge {

    public static volatile AnalyticsManager instance;

    public final MeasurementClient analytics;
    public final ConcurrentHashMap listeners;

    public AnalyticsManager(MeasurementClient analytics) {
        Preconditions.checkNotNull(analytics);
        this.analytics = analytics;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        if (!EventRules.excludedOrigins.contains(origin)) {
            // Events failing either EventRules check are silently dropped with no log or error.
            if (!EventRules.hasValidParams(params, name)) {
            } else if (!EventRules.isAllowedEvent(origin, name, params)) {
            } else {
                // Only the "clx" origin with event "_ae" gets the extra "_r" = 1 entry, written
                // into the caller's own Bundle before it is queued.
                if ("clx".equals(origin) && "_ae".equals(name)) {
                    params.putLong("_r", 1L);
                }
                MeasurementStore measurement = analytics.delegate;
                measurement.execute(new LogEventTask(measurement, origin, name, params, true));
            }
        }
    }

    @Override
    public ListenerHandle createListener(String origin, EventCallback callback) {
        if (EventRules.excludedOrigins.contains(origin)) {
            return null;
        }
        // An empty origin skips the map lookup, but it still ends with null below because only
        // "fiam" and "clx" build a listener.
        boolean alreadyRegistered = !origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null;
        if (alreadyRegistered) {
            return null;
        }
        Object listener = null;
        if ("fiam".equals(origin)) {
            listener = new FiamListener(analytics, callback);
        } else if ("clx".equals(origin)) {
            listener = new ServiceComponent(analytics, callback);
        }
        if (listener != null) {
            listeners.put(origin, listener);
            // The handle carries this manager and the origin key under which the listener was
            // stored.
            return new ListenerHandle(this, origin, 0);
        }
        return null;
    }

}

// Stand-in for the measurement SDK's log-event task: records the event in its store and tells the store's listeners.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final MeasurementStore store;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public LogEventTask(MeasurementStore store, String origin, String name, Bundle params, boolean flag) {
        this.store = store;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void run() {
        store.events.add(this);
        for (MeasurementStore.Listener listener : store.listeners) {
            listener.onEvent(origin, name, params);
        }
    }
}

// Stand-in for the measurement SDK's event store: runs tasks, keeps the recorded events and the listeners told of each.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementStore {
    public interface Listener {
        void onEvent(String origin, String name, Bundle params);
    }

    public final List<LogEventTask> events = new ArrayList<>();
    public final List<Listener> listeners = new ArrayList<>();

    public final void execute(Runnable task) {
        task.run();
    }
}

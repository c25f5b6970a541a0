/*
 * The constructor that ran decides what the object is. The client constructor leaves context and
 * settings null, so code reading those fields must expect null.
 */
package core;

import android.content.Context;

import events.EventCallback;
import sdk.MeasurementClient;
import settings.Settings;

/**
 * Either a connection that hands the client's logged events to a callback, or a holder of a
 * context and its settings.
 */
public final class ServiceComponent {
    public final Context context;
    public final Settings settings;

    public ServiceComponent(MeasurementClient client, EventCallback callback) {
        context = null;
        settings = null;
        // The registration outlives this object; nothing here removes it.
        client.delegate.listeners.add(callback::onEvent);
    }

    public ServiceComponent(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }
}

/*
 * Registers the callback in the constructor; the object keeps no reference to the client or the
 * callback.
 */
package connector;

import events.EventCallback;
import sdk.MeasurementClient;

/**
 * The in-app messaging connection: hands every event logged in the client's store to the callback.
 */
public final class FiamListener {
    public FiamListener(MeasurementClient client, EventCallback callback) {
        client.delegate.listeners.add(callback::onEvent);
    }
}

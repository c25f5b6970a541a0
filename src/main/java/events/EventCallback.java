/*
 * A single-method callback given each event's origin, name and params.
 */
package events;

import android.os.Bundle;

/**
 * Receives each event recorded in the measurement store it was registered with.
 */
public interface EventCallback {
    void onEvent(String origin, String name, Bundle params);
}

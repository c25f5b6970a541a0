/*
 * Two static checks on an event. hasValidParams rejects a null bundle or any key with a reserved
 * prefix. isAllowedEvent rejects names found in reservedEvents.
 */
package validation;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The checks AnalyticsManager applies before an event reaches the measurement store.
 */
public final class EventRules {
    /** Origins of other SDKs, whose events are never forwarded through the bridge. */
    public static final Set<String> excludedOrigins = new HashSet<>(Arrays.asList("fcm", "frc", "fdl", "fpm"));

    /** The store's own lifecycle events (first open, first visit, session start, engagement). */
    static final Set<String> reservedEvents = new HashSet<>(Arrays.asList("_f", "_v", "_s", "_e"));

    /** Params must exist and use no key prefix that the measurement SDK keeps for itself. */
    public static boolean hasValidParams(Bundle params, String name) {
        if (params == null) {
            return false;
        }
        for (String key : params.keySet()) {
            // One bad key fails the whole bundle; an empty bundle passes.
            if (key.startsWith("firebase_") || key.startsWith("google_") || key.startsWith("ga_")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllowedEvent(String origin, String name, Bundle params) {
        // Matching is exact and case-sensitive, e.g. "_s" is blocked but "_S" passes.
        return !reservedEvents.contains(name);
    }
}

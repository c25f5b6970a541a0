// Stand-in for the measurement connector's listener handle: the manager and origin it was made for.
package com.google.android.gms.internal.measurement;

public final class ListenerHandle {
    public final Object manager;
    public final String origin;
    public final int kind;

    public ListenerHandle(Object manager, String origin, int kind) {
        this.manager = manager;
        this.origin = origin;
        this.kind = kind;
    }
}

package sdk;

import com.google.android.gms.internal.measurement.j1_2;

public final class MeasurementClient {
    public final j1_2 delegate;

    public MeasurementClient(j1_2 delegate) {
        this.delegate = delegate;
    }
}

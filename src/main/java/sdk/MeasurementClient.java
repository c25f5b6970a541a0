/*
 * Holds the measurement store whose listener list FiamListener and ServiceComponent add callbacks
 * to.
 */
package sdk;

import com.google.android.gms.internal.measurement.MeasurementStore;

public final class MeasurementClient {
    public final MeasurementStore delegate;

    public MeasurementClient(MeasurementStore delegate) {
        this.delegate = delegate;
    }
}

/*
 * Holds a measurement service fixed at construction, plus a mutable callback that starts as null
 * and is assigned from outside.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkc;

public final class MeasurementServiceHolder {
    public final zzkc measurementService;
    public MeasurementCallback callback;

    public MeasurementServiceHolder(zzkc measurementService) {
        this.measurementService = measurementService;
    }
}

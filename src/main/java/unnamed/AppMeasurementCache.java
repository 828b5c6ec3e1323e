/*
 * Builds per-app values on demand for a cache that hands 20 to the BoundedCache constructor, using
 * the held measurement service. create() takes a non-empty app ID, has the service refresh its
 * state for that ID, then reads the result from a snapshot of the service's F map.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.measurement.internal.zzfi;

public final class AppMeasurementCache extends BoundedCache {
    public final zzfi measurementService;

    public AppMeasurementCache(zzfi measurementService) {
        super(20);
        this.measurementService = measurementService;
    }

    @Override
    public final Object create(Object key) {
        String appId = (String) key;
        Preconditions.checkNotEmpty(appId);
        zzfi service = measurementService;
        service.zzW();
        Preconditions.checkNotEmpty(appId);
        if (service.zzo(appId)) {
            if (service.C.containsKey(appId) && service.C.get(appId) != null) {
                service.Z(appId, (zzff) service.C.get(appId));
            } else {
                service.I(appId);
            }
            return (zzc) service.F.snapshot().get(appId);
        }
        return null;
    }
}

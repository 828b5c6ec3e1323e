package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzie;

public final class AdUnitExposureEnder implements Runnable {
    public final zzd measurement;
    public final String adUnitId;
    public final long timestamp;

    @Override public final void run() {
        zzd manager = measurement;
        String unitId = adUnitId;
        long endTime = timestamp;
        manager.zzg();
        Preconditions.checkNotEmpty(unitId);
        Integer num = (Integer) manager.V.get(unitId);
        if (num != null) {
            zzie eventInfo = manager.zzt.zzs().zzj(false);
            int i = num.intValue() - 1;
            // A count of 2 becomes 1 and is stored back; only a count of 1 reaches this branch.
            if (i == 0) {
                manager.V.remove(unitId);
                Long firstExposureTime = (Long) manager.Code.get(unitId);
                if (firstExposureTime == null) {
                    LogStrings.logErrorFromService(manager.zzt, "First ad unit exposure time was never set");
                } else {
                    long firstTime = firstExposureTime;
                    manager.Code.remove(unitId);
                    // Elapsed time is end minus start, e.g. 5000 - 3000 = 2000.
                    manager.V(unitId, endTime - firstTime, eventInfo);
                }
                if (manager.V.isEmpty()) {
                    long firstAdExposure = manager.I;
                    if (firstAdExposure == 0L) {
                        LogStrings.logErrorFromService(manager.zzt, "First ad exposure time was never set");
                    } else {
                        manager.Code(endTime - firstAdExposure, eventInfo);
                        manager.I = 0L;
                    }
                }
            } else {
                manager.V.put(unitId, i);
            }
        } else {
            manager.zzt.zzay().zzd().zzb("Call to endAdUnitExposure for unknown ad unit id", unitId);
        }
    }

    public AdUnitExposureEnder(zzd measurement, String adUnitId, long timestamp) {
        this.measurement = measurement;
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
    }
}

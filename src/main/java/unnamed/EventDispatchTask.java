/*
 * Wraps one call, run later on any thread: zzP on service.V.zzv(), given the stored callback and
 * the current result of service.V.zzI().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventDispatchTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;

    public EventDispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf result) {
        this.service = appMeasurementDynamiteService;
        this.callback = result;
    }

    @Override
    public final void run() {
        // zzI is read only when the task runs, not when it is created.
        this.service.V.zzv().zzP(this.callback, this.service.V.zzI());
    }
}

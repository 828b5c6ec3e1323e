/*
 * Runnable that holds a callback, name, origin and boolean flag, and when run passes them
 * unchanged to a call reached through the service's V field. Wrapping the call this way lets it
 * run on whichever thread executes the task.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceLogTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String name;
    public final String origin;
    /**
     * Passed through as given, without being checked or changed.
     */
    public final boolean includeInternal;

    public ServiceLogTask(AppMeasurementDynamiteService service, zzcf callback, String name, String origin, boolean includeInternal) {
        this.service = service;
        this.callback = callback;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        this.service.V.zzt().zzy(this.callback, this.name, this.origin, this.includeInternal);
    }
}

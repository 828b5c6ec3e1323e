/*
 * Runnable that, when run, passes the stored callback to zzT on the object returned by zzq() of
 * the service's V field, and keeps no other state.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ServiceCallback callback;

    public AppMeasurementRunnable(AppMeasurementDynamiteService service, ServiceCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.V.zzq().zzT(this.callback);
    }
}

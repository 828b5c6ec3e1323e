/*
 * Adapts zzgs events to a zzci listener: onEvent forwards origin, name, params and timestamp to
 * listener.zze. A RemoteException from that call is caught and logged through zzay().zzk() when
 * service.V is non-null, and is dropped otherwise. Either way it never reaches the caller of
 * onEvent.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzgs;

public final class EventListenerBridge implements zzgs {
    public final AppMeasurementDynamiteService service;
    public final zzci listener;

    public EventListenerBridge(AppMeasurementDynamiteService service, zzci listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            listener.zze(origin, name, params, timestamp);
        } catch (RemoteException e) {
            zzfr measurement = service.V;
            if (measurement != null) {
                measurement.zzay()
                        .zzk()
                        .zzb("Event listener threw exception", e);
            }
        }
    }
}

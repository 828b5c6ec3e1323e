/*
 * Runs on demand to hand a measurement event to the client's service, which is held in the field
 * I. If that service is null, it logs an error and drops the data. Otherwise it checks that the
 * metadata is non-null, passes the event and metadata to Code, then calls C.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzq;

public final class MeasurementEventTask implements Runnable {
    public final zzjm client;
    public final zzq metadata;
    public final boolean skipEvent;
    public final zzaw event;

   public MeasurementEventTask(zzjm client, zzq metadata, boolean skipEvent, zzaw event, String origin) {
        this.client = client;
        this.metadata = metadata;
        this.skipEvent = skipEvent;
        this.event = event;
    }

    @Override
    public final void run() {
        zzjm client = this.client;
        zzdx service = client.I;
        // Nothing is retried here; a missing service means this event is lost.
        if (service == null) {
            LogStrings.logError(client.zzt, "Discarding data. Failed to send event to service");
            return;
        }
        Preconditions.checkNotNull(this.metadata);
        // When skipEvent is set, null goes in place of the event, so only the metadata reaches the
        // service.
        this.client.Code(service, this.skipEvent ? null : this.event, this.metadata);
       this.client.C();
    }
}

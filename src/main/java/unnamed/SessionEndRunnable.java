/*
 * Runnable that calls V on the service with the screen, false and the stored timestamp, then
 * clears the service's zza and passes null to zzG.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzie;
import com.google.android.gms.measurement.internal.zzim;

public final class SessionEndRunnable implements Runnable {
    public final zzim service;
    public final zzie screen;
    public final long timestamp;

    public SessionEndRunnable(zzim service, zzie screen, long j) {
        this.service = service;
        this.screen = screen;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        this.service.V(this.screen, false, this.timestamp);
        zzim service = this.service;
        // Clearing happens only after V returns, so V still sees the earlier zza.
        service.zza = null;
        service.zzt.zzt().zzG(null);
    }
}

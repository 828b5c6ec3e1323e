/*
 * Runnable that, while holding the connection's lock, sets its V field to false. Unless zzL() on
 * its Z field returns true, it then logs a connection message and passes the remote service to Z's
 * zzJ.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjl;

public final class ServiceConnectRunnable implements Runnable {
    public final zzdx remoteService;
    public final zzjl connection;

    public ServiceConnectRunnable(zzjl connection, zzdx remoteService) {
        this.connection = connection;
        this.remoteService = remoteService;
    }

    @Override
    public final void run() {
        // Locking the connection keeps the flag write and the check and hand-off as one step with
        // respect to other code that locks the same object.
        synchronized (this.connection) {
            this.connection.V = false;
            if (!this.connection.Z.zzL()) {
                this.connection.Z.zzt.zzay().zzc().zza("Connected to remote service");
                this.connection.Z.zzJ(this.remoteService);
            }
        }
    }
}

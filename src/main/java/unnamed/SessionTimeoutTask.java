/*
 * Runnable that stores a session timeout in the owner's state and then logs that value; the
 * timeout is fixed at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhx;

public final class SessionTimeoutTask implements Runnable {
    public final zzhx owner;
    public final long timeoutMillis;

    @Override 
    public final void run() {
        owner.zzt.zzm().L.zzb(timeoutMillis);
        owner.zzt.zzay().zzc().zzb("Session timeout duration set", this.timeoutMillis);
    }

    public SessionTimeoutTask(zzhx owner, long timeoutMillis) { 
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
    }
}

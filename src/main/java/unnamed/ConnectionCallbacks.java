/*
 * Reacts to connection events by updating owner's C field and waking threads that wait on owner.I.
 * On connect it reads a value from owner.Z when that is non-null; a DeadObjectException is logged
 * and owner is passed to zzawa.Code. Both callbacks hold the owner.I lock and end with notifyAll,
 * so waiters see the updated field.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawd;
import com.google.android.gms.internal.ads.zzbzo;

/** Connection callbacks. */
public final class ConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {

    /** The object whose cache service is connected. */
    public final zzawa owner;

    /**
     * Instantiates a new connection callbacks object.
     *
     * @param owner the object whose cache service is connected
     */
    public ConnectionCallbacks(zzawa owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        synchronized (this.owner.I) {
            try {
                zzawa current = this.owner;
                zzawd service = current.Z;
                if (service != null) {
                    current.C = service.zzq();
                }
            } catch (DeadObjectException e) {
                zzbzo.zzh("Unable to obtain a cache service instance.", e);
                zzawa.Code(this.owner);
            }

            this.owner.I.notifyAll();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        synchronized (this.owner.I) {
            // C is cleared before notifyAll, so woken waiters already see the suspended state.
            this.owner.C = null;
            this.owner.I.notifyAll();
        }
    }
}

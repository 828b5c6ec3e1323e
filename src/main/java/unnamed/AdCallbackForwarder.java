/*
 * Relays three callbacks to the object in the wrapper's zzc field, cast to zzedj, one call each:
 * the message-only callback passes 0 with the message to zzi, the zze callback hands its argument
 * to zzh, and the no-argument one calls zzo.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzedj;

public final class AdCallbackForwarder extends zzbpm {
    /**
     * Only its zzc field is read, at every callback; if zzc is not a zzedj, the cast throws
     * ClassCastException then.
     */
    public final zzebq wrapper;

    public AdCallbackForwarder(zzebq wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void zze(String errorMessage) throws RemoteException {
        ((zzedj) this.wrapper.zzc).zzi(0, errorMessage);
    }

    @Override
    public final void zzf(zze zze) throws RemoteException {
        ((zzedj) this.wrapper.zzc).zzh(zze);
    }

    @Override
    public final void zzg() throws RemoteException {
        ((zzedj) this.wrapper.zzc).zzo();
    }
}

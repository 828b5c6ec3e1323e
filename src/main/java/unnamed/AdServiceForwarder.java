/*
 * Relays the outcome of an asynchronous result callback to a remote client. A failure goes through
 * zzaz.zzb and then to client.zze, and a success value is cast to a ParcelFileDescriptor and
 * passed to client.zzf.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbtu;
import com.google.android.gms.internal.ads.zzfve;

public final class AdServiceForwarder implements zzfve {
    public final zzbtu client;

    @Override
    public final void zza(Throwable failure) {
        try {
            // A RemoteException from the client call is logged and swallowed, so neither callback
            // method throws it.
            client.zze(zzaz.zzb(failure));
        } catch (RemoteException e) {
            zze.zzb("Ad service can't call client", e);
        }
    }

    @Override
    public final void zzb(Object result) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) result;
        try {
            client.zzf(parcelFileDescriptor);
        } catch (RemoteException e) {
            zze.zzb("Ad service can't call client", e);
        }
    }

    public AdServiceForwarder(zzbtu client) {
        this.client = client;
    }
}

/*
 * Forwards three callbacks to the object held in bridge.zzc, cast to zzedj. zze sends the string
 * through zzi with a leading 0, and zzf passes the error to zzh. zzg first stores the result on
 * owner and then calls zzo. If bridge.zzc is not a zzedj, each of these calls fails with
 * ClassCastException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzboi;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzedj;
import com.google.android.gms.internal.ads.zzeen;

public final class ForwardingAdCallback extends zzbpj {
    public final zzeen owner;
    public final zzebq bridge;

    public ForwardingAdCallback(zzeen owner, zzebq bridge) {
        this.owner = owner;
        this.bridge = bridge;
    }

    @Override
    public final void zze(String str) throws RemoteException {
        ((zzedj) this.bridge.zzc).zzi(0, str);
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        ((zzedj) this.bridge.zzc).zzh(error);
    }

    @Override
    public final void zzg(zzboi result) throws RemoteException {
        // The result is stored on owner.I before zzo() runs, so it is already set when that call
        // is made.
        this.owner.I = result;
        ((zzedj) this.bridge.zzc).zzo();
    }
}

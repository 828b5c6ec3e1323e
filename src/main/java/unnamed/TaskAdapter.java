/*
 * Adapts a delegate to the zzfby interface by unpacking each request and forwarding it. zza casts
 * the incoming zzfbz to TaskRequest and passes its configuration and parameters to the delegate's
 * zzb, returning that result. zzb stores the delegate's zza() result in the given zzfbn. Both
 * methods cast the delegate to zzevp, so it must be one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzevp;
import com.google.android.gms.internal.ads.zzewn;
import com.google.android.gms.internal.ads.zzewo;
import com.google.android.gms.internal.ads.zzewp;
import com.google.android.gms.internal.ads.zzfbn;
import com.google.android.gms.internal.ads.zzfby;
import com.google.android.gms.internal.ads.zzfbz;
import com.google.android.gms.internal.ads.zzfvs;

public final class TaskAdapter implements zzfby {
    public final zzewo delegate;

    public TaskAdapter(zzewo zzewo) {
        this.delegate = zzewo;
    }

    @Override // com.google.android.gms.internal.ads.zzfby
    public final zzfvs zza(zzfbz zzfbz) {
        TaskRequest taskRequest = (TaskRequest) zzfbz;
        zzewp configuration = taskRequest.configuration;
        zzewn parameters = taskRequest.parameters;
        // The third argument is always null here; the returned zzfvs comes straight from the
        // delegate.
        return ((zzevp) this.delegate).zzb(configuration, parameters, null);
    }

    @Override // com.google.android.gms.internal.ads.zzfby
    public final void zzb(zzfbn zzfbn) {
        // Writes into the caller's object instead of returning a value.
        zzfbn.zza = ((zzevp) this.delegate).zza();
    }
}

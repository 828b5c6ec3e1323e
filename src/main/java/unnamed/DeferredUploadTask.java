/*
 * Wraps a call on the owner's V member as a Runnable: each run calls Code on V first, then passes
 * the stored request to Aux.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzq;

public final class DeferredUploadTask implements Runnable {
   
    public final zzgj owner;
    public final zzq request;

    public DeferredUploadTask(zzgj owner, zzq request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        owner.V.Code();
        owner.V.Aux(request);
    }
    
}

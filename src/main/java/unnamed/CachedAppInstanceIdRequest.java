/*
 * Session task that asks the service's remote S for the cached app instance id and sends the
 * answer to the given callback. If the task fails, the callback gets null instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;

public final class CachedAppInstanceIdRequest extends AbstractSessionTask {
    public final zzef service;
    public final zzbz callback;

    public CachedAppInstanceIdRequest(zzef service, zzbz callback) {
        super(service, true);
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(this.service.S).getCachedAppInstanceId(this.callback);
    }

    @Override
    public final void onFailure() {
        // Replying with null means the callback still hears back when the task fails.
        this.callback.zze(null);
    }
}

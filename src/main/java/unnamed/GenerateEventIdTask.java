/*
 * A ServiceTask that asks the service's S object to generate an event id, with the result going to
 * the callback. When the task fails, failCallback answers the callback with null, so the caller
 * still gets a reply.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;

public final class GenerateEventIdTask extends ServiceTask {
    public final zzef service;
    public final zzbz callback;

    public GenerateEventIdTask(zzef service, zzbz callback) {
        super(service, true);
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // Throws a NullPointerException through Preconditions if S is not yet available.
        Preconditions.checkNotNull(service.S).generateEventId(callback);
    }

    @Override
    public final void failCallback() {
        callback.zze(null);
    }

}

/*
 * Session task that asks the zzef client's S object for the session id, passing the zzbz callback
 * to receive it; the base is built with true. execute throws NullPointerException through
 * Preconditions when S is null, and reportFailure hands null to the callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;

public final class SessionIdTask extends AbstractSessionTask {
    public final zzbz callback;
    public final zzef sessionClient;

    public SessionIdTask(zzef sessionClient, zzbz callback) {
        super(sessionClient, true);
        this.sessionClient = sessionClient;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(sessionClient.S).getSessionId(callback);
    }

    @Override
    public final void reportFailure() {
        callback.zze(null);
    }
}

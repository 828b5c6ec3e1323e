/*
 * A session task that calls getMaxUserProperties on the client's S field for one app id, with
 * callback receiving the answer. onFailure hands the callback null instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;

public final class GetMaxUserPropertiesTask extends AbstractSessionTask {
    public final String appId;
    public final zzbz callback;
    public final zzef measurementClient;

    public GetMaxUserPropertiesTask(final zzef measurementClient, final String appId, final zzbz callback) {
        super(measurementClient, true);
        this.measurementClient = measurementClient;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException when S is null, before the remote call is made.
        Preconditions.checkNotNull(measurementClient.S).getMaxUserProperties(appId, callback);
    }

    @Override
    public final void onFailure() {
        callback.zze(null);
    }
}

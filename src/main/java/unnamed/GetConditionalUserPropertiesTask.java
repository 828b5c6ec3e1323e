/*
 * A session task that calls getConditionalUserProperties on the S field of the given zzef, passing
 * origin and callback as the first two arguments and the zzbz as the third. If an empty result is
 * sent instead, that zzbz receives null through zze.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;

public final class GetConditionalUserPropertiesTask extends AbstractSessionTask {

    public final zzef measurementService;
    public final String origin;
    public final String callback;
    public final zzbz name;

    public GetConditionalUserPropertiesTask(zzef measurementService1, String s, String s1, zzbz zzbz1) {
        super(measurementService1, true);
        measurementService = measurementService1;
        origin = s;
        callback = s1;
        name = zzbz1;
    }

    @Override
    public final void sendEmptyResult() {
        name.zze(null);
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException when S is null, so execute fails instead of
        // skipping the call.
        Preconditions.checkNotNull(measurementService.S).getConditionalUserProperties(origin, callback, name);
    }

}

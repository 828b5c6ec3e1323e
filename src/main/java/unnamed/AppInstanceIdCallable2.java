/*
 * Looks up an app instance id for a request, but only when analytics storage consent holds in two
 * places: the consent state the service returns for request.zza, and the consent parsed from
 * request.zzv. If either denies it, a message is logged and null is returned instead of a lookup.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable2 implements Callable {
    public final zzkt measurementService;
    public final zzq request;

    public AppInstanceIdCallable2(zzkt measurementService, zzq request) {
        this.measurementService = measurementService;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        zzkt measurementService = this.measurementService;
        zzq request = this.request;
        // checkNotNull throws NullPointerException for a null request.zza before the service is
        // asked anything.
        zzai zzj = measurementService.NuL(Preconditions.checkNotNull(request.zza));
        zzah zzah2 = zzah.ANALYTICS_STORAGE;
        // Both checks must pass; a grant in one cannot make up for a denial in the other.
        if (!zzj.zzi(zzah2) || !zzai.zzb(request.zzv).zzi(zzah2)) {
            measurementService.zzay().zzj().zza("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
        return measurementService.nuL(request).prN();
    }
}

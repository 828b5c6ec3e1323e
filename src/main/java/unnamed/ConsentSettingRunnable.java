/*
 * Runnable that parses a request's consent string with zzai.zzb and logs it with the package name.
 * It then passes the consent to AUx, and calls Aux with the request only when zzk is true for the
 * new consent against the value NuL returned earlier.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.android.gms.measurement.internal.zzq;

/**
 * Applies the consent carried by a request to the request's package.
 */
public final class ConsentSettingRunnable implements Runnable {
    public final zzgj service;
    public final zzq request;

    public ConsentSettingRunnable(zzgj service, zzq request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final void run() {
        this.service.V.Code();
        zzkt measurementService = this.service.V;
        zzq request = this.request;

        measurementService.zzaz().zzg();
        measurementService.V();

        // Throws if the request's package name is null or empty, before any consent is read or
        // applied.
        Preconditions.checkNotEmpty(request.zza);

        zzai requestConsent = zzai.zzb(request.zzv);
        // Captured before AUx runs, so zzk compares against what NuL returned before this
        // request's consent was passed on.
        zzai storedConsent = measurementService.NuL(request.zza);

        measurementService.zzay().zzj().zzc("Setting consent, package, consent",
                request.zza, requestConsent);

        measurementService.AUx(request.zza, requestConsent);
        if (requestConsent.zzk(storedConsent)) {
            measurementService.Aux(request);
        }
    }
}

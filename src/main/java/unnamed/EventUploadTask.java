/*
 * Handles a conditional property on the service core. It first calls Code() on the core, then
 * looks up app info for the property's zza, which must be non-null. If zzc.zza() is null the
 * property goes to L, otherwise to aUx. When no app info is found, nothing further happens.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Objects;

public final class EventUploadTask implements Runnable {

    public final zzac conditionalProperty;
    public final zzgj serviceImpl;

    @Override
    public final void run() {
        // Runs before either branch, so it happens even when the app-info lookup later finds
        // nothing.
        serviceImpl.V.Code();
        if (conditionalProperty.zzc.zza() == null) {
            zzkt core = serviceImpl.V;
            zzac property = conditionalProperty;
            Objects.requireNonNull(core);
            zzq appInfo = core.cOn(Preconditions.checkNotNull(property.zza));
            if (appInfo != null) {
                core.L(property, appInfo);
            }
        } else {
            zzkt core = serviceImpl.V;
            zzac property = conditionalProperty;
            Objects.requireNonNull(core);
            zzq appInfo = core.cOn(Preconditions.checkNotNull(property.zza));
            if (appInfo != null) {
                core.aUx(property, appInfo);
            }
        }
    }

    public EventUploadTask(zzgj serviceImpl, zzac conditionalProperty) {
        this.serviceImpl = serviceImpl;
        this.conditionalProperty = conditionalProperty;
    }
}

/*
 * Runnable that hands app metadata to the measurement service held by a helper object. With no
 * service it logs an error and returns; otherwise it sends the metadata, runs further helper
 * steps, and logs any RemoteException from the remote calls.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzq;

public final class AppLaunchSender implements Runnable {
    public final zzjm measurementHelper;

    public final zzq appMetadata;

    public AppLaunchSender(zzjm measurementHelper, zzq appMetadata) {
        this.measurementHelper = measurementHelper;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        zzjm helper = this.measurementHelper;
        zzdx service = helper.I;
        // Without a service nothing is sent; the method only logs and returns.
        if (service == null) {
            LogStrings.logErrorFromService(helper.zzt, "Discarding data. Failed to send app launch");
            return;
        }
        try {
            Preconditions.checkNotNull(this.appMetadata);
            service.zzj(this.appMetadata);
            this.measurementHelper.zzt.zzi().zzm();
            this.measurementHelper.Code(service, null, this.appMetadata);
            this.measurementHelper.C();
        } catch (RemoteException e) {
            this.measurementHelper.zzt.zzay().zzd().zzb("Failed to send app launch to the service", e);
        }
    }
}

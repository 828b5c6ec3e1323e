package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzq;

/**
 * Sends the consent settings to the measurement service.
 */
public final class SendConsentSettingsRunnable implements Runnable {

    public final zzjm service;
    public final zzq settings;

    public SendConsentSettingsRunnable(zzjm service, zzq settings) {
        this.service = service;
        this.settings = settings;
    }

    @Override
    public final void run() {
        zzdx remoteService = this.service.I;
        if (remoteService == null) {
            LogHelper.logError(this.service.zzt, "Failed to send consent settings to service");
            return;
        }
        try {
            // A null settings value throws NullPointerException, which the RemoteException handler
            // does not catch.
            Preconditions.checkNotNull(this.settings);
            remoteService.zzp(this.settings);
            // Runs only after zzp has returned without throwing.
            this.service.C();
        } catch (RemoteException e) {
            this.service.zzt.zzay().zzd().zzb("Failed to send consent settings to the service", e);
        }
    }
}

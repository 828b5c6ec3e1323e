/*
 * Runs on some thread and, while holding the lock of a shared AtomicReference, asks the
 * measurement service for the app instance id, caches any non-null id and puts it in that
 * reference. If analytics storage consent is not granted, it clears both cached copies and sets
 * the reference to null instead. Every exit passes through the finally block's notify: a fetched
 * id, a denied consent, a missing service, or a RemoteException. So a thread waiting on the
 * reference is woken even when no new value arrived.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask implements Runnable {
    public final zzq appInfo;
    
    public final AtomicReference result;
    
    public final zzjm measurement;

    @Override
    public final void run() {
        // The reference's monitor must be held here because notify in the finally block throws
        // IllegalMonitorStateException without it.
        synchronized (this.result) {
            try {
                try {
                    // The consent check on ANALYTICS_STORAGE decides between fetching the id and
                    // clearing it.
                    if (this.measurement.zzt.zzm().I().zzi(zzah.ANALYTICS_STORAGE)) {
                        zzjm client = this.measurement;
                        zzdx service = client.I;
                        // With no service, the method logs and returns, and the reference keeps
                        // whatever value it held before. The finally block still notifies.
                        if (service == null) {
                            client.zzt.zzay().zzd().zza("Failed to get app instance id");
                            return;
                        }
                        Preconditions.checkNotNull(this.appInfo);
                        this.result.set(service.zzd(this.appInfo));
                        // The id is cached in two places only when it is non-null, so a null
                        // answer leaves earlier cached copies in place.
                        String appInstanceId = (String)this.result.get();
                        if (appInstanceId != null) {
                            zzjm current = this.measurement;
                            current.zzt.zzq().B.set(appInstanceId);
                            current.zzt.zzm().C.zzb(appInstanceId);
                        }
                        this.measurement.C();
                        return;
                    }
                    this.measurement.zzt.zzay().zzl().zza("Analytics storage consent denied; will not get app instance id");
                    // Consent was denied, so both cached copies and the result are cleared, and
                    // the waiter cannot pick up a stale id.
                    this.measurement.zzt.zzq().B.set(null);
                    this.measurement.zzt.zzm().C.zzb(null);
                    this.result.set(null);
                }
                catch (RemoteException remoteException) {
                    // The reference is not updated on this path, so the waiter sees its previous
                    // value.
                    this.measurement.zzt.zzay().zzd().zzb("Failed to get app instance id", remoteException);
                }
            }
            finally {
                // wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }

    public AppInstanceIdTask(zzjm measurement, AtomicReference result, zzq appInfo) {
        this.measurement = measurement;
        this.result = result;
        this.appInfo = appInfo;
    }
}

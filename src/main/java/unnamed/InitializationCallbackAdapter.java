/*
 * Adapts the mediation InitializationCompleteCallback to a zzbkd callback. Success calls zzf, and
 * failure calls zze with the description. A RemoteException from either call is logged with an
 * empty message and not rethrown, so the caller never sees it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.zzbkd;
import com.google.android.gms.internal.ads.zzbzo;

/**
 * Wraps a {@link zzbkd} object.
 */
public final class InitializationCallbackAdapter implements InitializationCompleteCallback {

    public final zzbkd callback;

    public InitializationCallbackAdapter(zzbkd callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializationSucceeded() {
        try {
            callback.zzf();
        } catch (RemoteException e) {
            zzbzo.zzh("", e);
        }
    }

    @Override
    public final void onInitializationFailed(String errorDescription) {
        try {
            callback.zze(errorDescription);
        } catch (RemoteException e) {
            zzbzo.zzh("", e);
        }
    }
}

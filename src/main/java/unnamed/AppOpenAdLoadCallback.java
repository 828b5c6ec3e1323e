/*
 * Passes an adapter's app-open load result on to a zzbpb listener. A failure forwards the
 * AdError's zza() value, and a null ad is reported with the message "Adapter returned null.". A
 * real ad is stored in the zzbqc renderer's B field before zzg() is called on the listener. Each
 * RemoteException is logged with zzbzo.zzh and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.internal.ads.zzbnz;
import com.google.android.gms.internal.ads.zzbpb;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzbzo;

public final class AppOpenAdLoadCallback implements MediationAdLoadCallback {

    public final zzbnz adConfig;
    public final zzbpb adListener;
    public final zzbqc adRenderer;
    @Override
    public final void onFailure(AdError error) {
        try {
            adListener.zzf(error.zza());
        } catch (RemoteException e) {
            zzbzo.zzh("", e);
        }
    }
    @Override
    public final Object onSuccess(Object result) {
        MediationAppOpenAd mediationAppOpenAd = (MediationAppOpenAd) result;
        // Stays null for a null ad, so the caller gets null back in that case.
        AppOpenAdWrapper appOpenAdWrapper = null;
        if (mediationAppOpenAd == null) {
            zzbzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                adListener.zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzo.zzh("", e);
            }
        } else {
            try {
                adRenderer.B = mediationAppOpenAd;
                adListener.zzg();
            } catch (RemoteException e) {
                zzbzo.zzh("", e);
            }
            // Built even when the listener call threw, because that catch only logs.
            appOpenAdWrapper = new AppOpenAdWrapper(adConfig);
        }
        return appOpenAdWrapper;
    }
    @Override
    public final void onFailure(String error) {
        // Code 0 and domain "undefined" turn a bare message into an AdError, so both failure paths
        // share one listener call.
        onFailure(new AdError(0, error, "undefined"));
    }

    public AppOpenAdLoadCallback(zzbqc renderer, zzbpb listener, zzbnz config) {
        this.adRenderer = renderer;
        this.adListener = listener;
        this.adConfig = config;
    }
}

/*
 * Receives the result of a mediation adapter's interstitial load and relays it through
 * loadCallback. A failure forwards the AdError's zza() value, and a null ad is reported as an
 * error string. A real ad is stored on adapterListener before loadCallback.zzg() is sent.
 * RemoteExceptions from these calls are passed to zzbzo.zzh rather than rethrown. On success it
 * returns a new AppOpenAdWrapper around adCallback, otherwise null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.internal.ads.zzbnz;
import com.google.android.gms.internal.ads.zzbph;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzbzo;

public final class InterstitialAdLoadCallback2 implements MediationAdLoadCallback {
    public final zzbnz adCallback;
    public final zzbph loadCallback;
    public final zzbqc adapterListener;

    @Override
    public final void onFailure(AdError adError) {
        try {
            loadCallback.zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzo.zzh("", e);
        }

    }

    @Override
    public final void onFailure(final String message) {
        // Wraps the message in an AdError with code 0 and domain "undefined", then reuses the
        // AdError path.
        onFailure(new AdError(0, message, "undefined"));
    }

    @Override
    public final Object onSuccess(Object adObj) {
        // The cast runs before the null check: null passes it, but a non-interstitial object
        // throws ClassCastException.
        MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) adObj;
        AppOpenAdWrapper appOpenAdWrapper = null;
        if (mediationInterstitialAd == null) {
            zzbzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                loadCallback.zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzo.zzh("", e);
            }
        } else {
            try {
                // The ad is stored first, so it is already in place when zzg() runs.
                adapterListener.I = mediationInterstitialAd;
                loadCallback.zzg();
            } catch (RemoteException e2) {
                zzbzo.zzh("", e2);
            }

            // Still created when zzg() threw RemoteException, since that exception is caught
            // above.
            appOpenAdWrapper = new AppOpenAdWrapper(adCallback);
        }

        // Null when the adapter returned no ad.
        return appOpenAdWrapper;
    }

    public InterstitialAdLoadCallback2(zzbqc wrapper, zzbph loadCallback, zzbnz adCallback) {
        adapterListener = wrapper;
        this.loadCallback = loadCallback;
        this.adCallback = adCallback;
    }
}

/*
 * Routes the outcome of an app open ad load back to owner, tagged with requestId. Success passes
 * the ad unit id and ad to zzg; failure converts the error with zzdto.Con before calling cOn.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzdto;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final zzdto owner;
    public final String adUnitId;
    public final String requestId;

    @Override public final void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.cOn(zzdto.Con(loadAdError), requestId);
    }

    @Override public final void onAdLoaded(AppOpenAd appOpenAd) {
        owner.zzg(adUnitId, appOpenAd, requestId);
    }

    public AppOpenLoadCallback(zzdto owner, String adUnitId, String requestId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }
}

/*
 * Rewarded ad load callback that relays each outcome to a listener together with the placement. On
 * failure the error is first converted by a static method on the listener's class; on success the
 * ad unit id and the loaded ad are passed on.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzdto;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final String adUnitId;
    public final zzdto listener;
    public final String placement;

    public RewardedAdCallback(zzdto listener, String adUnitId, String placement) {
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The ad unit id is not passed on this path, only the converted error and the placement.
        this.listener.cOn(zzdto.Con(loadAdError), this.placement);
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        this.listener.zzg(this.adUnitId, rewardedAd, this.placement);
    }
}

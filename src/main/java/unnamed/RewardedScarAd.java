/*
 * Rewarded-ad loader that loads ads through the RewardedAd API and shows them with a reward
 * listener. A RewardedAdCallbacks object, created in the constructor, supplies both the load
 * callback and the reward listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class RewardedScarAd extends AdLoader2<RewardedAd> {

    public RewardedScarAd(
            Context context,
            ScarAdConfig rewardedScarAdConfig,
            AdConfig config,
            ErrorListener requestCallback,
            ScarRewardedAdHandler callback) {
        super(context, config, rewardedScarAdConfig, requestCallback);
        // show and loadAd cast callbackHolder to this type, so it must not be replaced by another
        // kind of holder.
        callbackHolder = new RewardedAdCallbacks(callback, this);
    }

    @Override
    public void show(Activity activity) {
        // Showing before a load has set the ad is reported as a not-loaded error, not thrown.
        if (ad != null) {
            ad.show(activity, ((RewardedAdCallbacks) callbackHolder).rewardListener);
        } else {
            errorListener.handleError(AdErrors.adNotLoaded(adConfig));
        }
    }

    @Override
    public void loadAd(AdRequest adRequest, AdLoadCallback2 adLoadCallback) {
        // The outcome arrives through the callback holder's load callback.
        RewardedAd.load(context, adConfig.adUnitId, adRequest, ((RewardedAdCallbacks) callbackHolder).loadCallback);
    }
}

package unnamed;

import android.app.Activity;

/**
 * Interstitial gate for the "it_*" ad ids, asked on a back press ("after" the screen) and before a
 * feature opens ("before" it). An interstitial is shown only when the call's position is the
 * timing chosen for it; it goes through UnityAdsManager, and the callback runs once the ad has
 * ended. Returns false when nothing is shown, and the caller then goes on itself.
 */
public final class BackPressHelper {

    public static final BackPressHelper helper = new BackPressHelper();

    public boolean checkBackAd(Activity activity, String adId, String position, String timing, Action callback) {
        if (!position.equals(timing)) {
            return false;
        }
        return UnityAdsManager.showAd(activity, adId, callback);
    }
}

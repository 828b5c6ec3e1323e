package unnamed;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

/**
 * Shows a Unity Ads placement on the given activity. When the premium flag is set, the ad is
 * skipped and the callback runs directly. Otherwise the callback is wrapped in an AdShowListener
 * and passed to UnityAds.show.
 */
public final class UnityAdsShowRunnable implements Runnable {

    public final Action callback;

    public final Activity activity;

    public final String placementId;

    public UnityAdsShowRunnable(Action callback, Activity activity, String placementId) {
        this.callback = callback;
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public final void run() {
        Action callbackAction = callback;
        Activity activity = this.activity;
        String placementId = this.placementId;
        if (FeatureToggle.getInstance().isPremium()) {
            // A null callback is allowed; for premium users nothing then happens.
            if (callbackAction != null) {
                callbackAction.perform();
            }
        } else {
            UnityAds.show(activity, placementId, new AdShowListener(callbackAction));
        }
    }
}

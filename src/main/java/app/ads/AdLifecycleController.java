package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.BaseAd;

/**
 * Contract for loading, showing and tearing down one ad. State changes are reported through
 * OnLifecycleAdCallback.
 */
public interface AdLifecycleController {
    /**
     * Every event passes the ad it concerns, so one callback can serve several ads.
     */
    interface OnLifecycleAdCallback {
        void onAdLoading(BaseAd ad);

        void onAdLoadFailed(BaseAd ad, String error);

        void onAdLoaded(BaseAd ad);

        void onAdShowFailed(BaseAd ad, String error);

        void onAdClose(BaseAd ad);
    }

    // Load Ad.
    // Events are reported to the callbacks added via addLifecycleCallback.
    void loadAd(Context context);

    // Show Ad without provide View container.
    boolean showAd(Context context);

    // Show Ad with custom view containers.
    boolean showAd(Context context, ViewGroup viewGroup);

    // Destroy any references
    void destroyAd();

    // Add Callback.
    void addLifecycleCallback(OnLifecycleAdCallback onLifecycleAdCallback);
}

/*
 * Runs an optional Action when a Unity Ads show fails or completes, and after a completion also
 * requests a fresh load of the same placement. Show start and click events are ignored, as are the
 * outcomes of that reload.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;

public class AdShowListener implements IUnityAdsShowListener {
    public final Action callback;

    public AdShowListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
        if (callback != null) callback.perform();
    }

    @Override
    public void onUnityAdsShowStart(String s) {

    }

    @Override
    public void onUnityAdsShowClick(String s) {

    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // The callback runs before the reload is requested; a null callback only skips this step.
        if (callback != null) callback.perform();

        // Reloads placement s with default UnityAdsLoadOptions; the listener's methods are empty,
        // so a failed load has no effect here.
        UnityAds.load(s, new UnityAdsLoadOptions(), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String s) {

            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {

            }

        });
    }
}

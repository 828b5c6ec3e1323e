/*
 * Forwards the end of a Unity ad display to an optional callback, which runs on both failure and
 * completion.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsShowListener implements IUnityAdsShowListener
{
    public final Action callback;

    public UnityAdsShowListener(Action callback)
    {
        this.callback = callback;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        if (callback == null) return;
        callback.perform();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(
        String placementId,
        UnityAds.UnityAdsShowCompletionState state) {

        // Only a completed show stores the current time under it_show_cap_time and asks
        // UnityAdsManager to load the next ad for the same placement.
        AppPreferences.instance.store.encode("it_show_cap_time", System.currentTimeMillis());
        if (callback != null) callback.perform();
        UnityAdsManager.loadAd(placementId);
    }
}

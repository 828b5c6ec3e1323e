// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK, not served). It never shows an ad: the SDK
// never initializes, every load reports "failed to load" and every show reports a show failure,
// through the listener the caller passes, so the caller's flow goes on. Only the members the app
// calls are here.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {

    private static final String NOT_AVAILABLE = "Unity Ads is not available in this build";

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, NOT_AVAILABLE);
        }
    }

    public static void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        if (listener != null) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, NOT_AVAILABLE);
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener != null) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, NOT_AVAILABLE);
        }
    }
}

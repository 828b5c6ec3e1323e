/*
 * Static helpers around the Unity Ads SDK. initializeAds starts the SDK once and, on success,
 * loads the "it_start_app" and "home" placements. showAd posts the display work to a shared
 * Handler unless the user is premium.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import app.main.MainApplication;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;

import java.util.Objects;

public class UnityAdsManager {
    /**
     * new Handler() binds to the looper of the thread that loads this class, so that thread must
     * have one.
     */
    public static final Handler handler = new Handler();

    public static void initializeAds() {
        // Skipped when the SDK is already initialized. The listener ignores failures, so no
        // placement is loaded if initialization fails.
        if (!UnityAds.isInitialized()) {
            MainApplication application = MainApplication.current;
            Objects.requireNonNull(FeatureToggle.getInstance());
            // The false argument turns test mode off.
            UnityAds.initialize(application, "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    loadAd("it_start_app");
                    loadAd("home");
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                }
            });
        }
    }

    public static void loadAd(String adId) {
        // Each call gets a new UnityAdsLoadAdapter to receive the load result.
        UnityAds.load(adId, new UnityAdsLoadOptions(), new UnityAdsLoadAdapter());
    }

    public static boolean showAd(final Activity activity, final String placementId, final Action adFinished) {
        if (FeatureToggle.getInstance().isPremium()) {
            return false;
        }

        // Returns true as soon as the show is posted, before any ad appears. Premium users get
        // false, and adFinished is never passed on.
        handler.post(new UnityAdsShowRunnable(adFinished, activity, placementId));
        return true;
    }
}

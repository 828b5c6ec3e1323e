/*
 * Receives a loaded UnifiedNativeAd, stores it on the shared AdLoader3 and clears that loader's
 * loading flag, so the loader holds the ad once loading finishes.
 */
package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoadedCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdLoader3 adLoader;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        this.adLoader.nativeAd = nativeAd;
        this.adLoader.loading = false;
    }

    public AdLoadedCallback(AdLoader3 adLoader) {
        this.adLoader = adLoader;
    }
}

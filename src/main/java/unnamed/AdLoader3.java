package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One native ad slot of NativeAdManager: the ad unit it loads from, the config id that switches it
 * on, the loaded ad (null until one arrives) and whether a load is in flight.
 */
public abstract class AdLoader3 {
    public UnifiedNativeAd nativeAd;
    public boolean loading;

    public boolean isReady() {
        return nativeAd != null;
    }

    public abstract String getAdUnitId();

    public abstract String getConfigId();
}

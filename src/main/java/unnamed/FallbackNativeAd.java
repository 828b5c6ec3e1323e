package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A native ad kept aside, with its filled view, for the Home tab to show when the "nt_home" ad is
 * not ready. Both stay null until an ad is kept here.
 */
public final class FallbackNativeAd {
    public static FallbackNativeAd instance;

    public UnifiedNativeAd nativeAd;
    public View adView;

    public static FallbackNativeAd getInstance() {
        if (instance == null) {
            instance = new FallbackNativeAd();
        }
        return instance;
    }
}

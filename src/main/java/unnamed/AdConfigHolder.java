package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The banner ad loaders by placement id. The "980214170" banner is registered from the start: the
 * Tools tab loads it, and NativeAdManager falls back to it when no native ad is ready.
 */
public final class AdConfigHolder {
    public static AdConfigHolder instance;

    public final Map<String, BannerAd> adLoaders = new HashMap<>();

    private AdConfigHolder() {
        adLoaders.put("980214170", new BannerAd("980214170"));
    }

    public static AdConfigHolder getInstance() {
        if (instance == null) {
            instance = new AdConfigHolder();
        }
        return instance;
    }
}

/*
 * Keeps one process-wide registry mapping "nt_exit" and "nt_home" to native ad loaders and drives
 * each through loading, readiness checks and display. loadNativeAd starts a Google Mobile Ads
 * request when the loader is idle and its model config is active with AdMob enabled. showNativeAd
 * fills a native ad layout from the loaded ad, or loads a banner into the container when no ready
 * loader exists. Premium users get false or nothing from all three methods.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.config.ConfigManager;
import com.applock.config.ModelConfig;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.HashMap;
import java.util.Map;

public class NativeAdManager {

    /**
     * Filled once in the constructor; an unknown id makes isAvailable false, loadNativeAd a no-op
     * and showNativeAd use the banner.
     */
    public final Map<String, AdLoader3> loaders = new HashMap<>();
    public static final NativeAdManager instance = new NativeAdManager();

    public NativeAdManager() {
        loaders.put("nt_exit", new ExitAdLoader());
        loaders.put("nt_home", new HomeAdLoader());
    }

    public boolean isAvailable(String adId) {
        if (FeatureToggle.getInstance().isPremium()) {
            return false;
        }
        AdLoader3 loader = loaders.get(adId);
        return loader != null && loader.isReady();
    }

    public void showNativeAd(ViewGroup vModAdsCover, String adId) {
        if (vModAdsCover == null || FeatureToggle.getInstance().isPremium()) {
            return;
        }
        AdLoader3 loader = loaders.get(adId);
        if(loader == null || !loader.isReady()) {
            // The fallback loads the banner registered under this key in AdConfigHolder into the
            // same container.
            BannerAd banner = AdConfigHolder.getInstance().adLoaders.get("980214170");
            banner.loadInto(vModAdsCover);
            return;
        }
        try {
            if (loader.nativeAd == null || FeatureToggle.getInstance().isPremium()) {
                return;
            }
            // Old content is cleared only once a loaded ad is present, so a missing ad leaves the
            // container as it was.
            vModAdsCover.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(vModAdsCover.getContext());
            View adView = inflater.inflate(R.layout.h2, null, false);

            UnifiedNativeAdView nativeAdView = adView.findViewById(R.id.native_ad_view);
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));

            ((TextView) nativeAdView.getHeadlineView()).setText(loader.nativeAd.getHeadline());
            nativeAdView.getMediaView().setMediaContent(loader.nativeAd.getMediaContent());

            // A missing body or call to action becomes INVISIBLE and keeps its space, whereas a
            // missing icon below is GONE and frees it.
            if (loader.nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(loader.nativeAd.getBody());
            }

            if (loader.nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getCallToActionView()).setText(loader.nativeAd.getCallToAction());
            }

            if (loader.nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(loader.nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            nativeAdView.setNativeAd(loader.nativeAd);
            vModAdsCover.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Clearing the flag after display stops it from blocking a later loadNativeAd, which
            // still returns early while isReady holds.
            loader.loading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadNativeAd(Context context, String adId) {
        if (FeatureToggle.getInstance().isPremium()) {
            return;
        }
        AdLoader3 loader = loaders.get(adId);
        // Skips loaders that already hold a ready ad or have a request in flight, so one loader
        // never has two requests at once.
        if (loader == null || loader.isReady() || loader.loading) {
            return;
        }
        if (FeatureToggle.getInstance().isPremium()) {
            return;
        }
        if (TextUtils.isEmpty(loader.getAdUnitId())) {
            return;
        }
        // Any earlier ad is dropped before the config is checked, so an inactive config leaves the
        // loader empty.
        loader.nativeAd = null;
        loader.getConfigId();
        ModelConfig modelConfig = ConfigManager.getInstance().getModelConfig(loader.getConfigId());
        if (modelConfig == null || !modelConfig.isActive() || !modelConfig.isEnableAdMob()) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, loader.getAdUnitId())
                .forUnifiedNativeAd(new AdLoadedCallback(loader))
                .withAdListener(new AdLoadFailureListener(loader))
                .build();
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
        // The flag is set once loadAd has been called and stays true until something clears it,
        // such as showNativeAd after a display.
        loader.loading = true;
    }


}

package unnamed;

import com.obleria.billing.view.BannerSlideView;

/**
 * The banner slider's listener when the screen sets no other.
 */
public final class DefaultBannerListener implements BannerSlideView.BannerSlideListener {
    public static final DefaultBannerListener INSTANCE = new DefaultBannerListener();
}

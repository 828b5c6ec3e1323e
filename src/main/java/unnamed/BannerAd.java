package unnamed;

import android.view.ViewGroup;

/**
 * Banner ad of one placement, loaded into a container. The banner ad network of these placements
 * is not part of this build, so a load never fills and the container keeps what it holds.
 */
public final class BannerAd {
    public final String placementId;

    public BannerAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadInto(ViewGroup container) {
    }
}

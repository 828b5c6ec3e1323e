package unnamed;

import com.obleria.billing.model.BannerModel;

import java.util.List;

public class BannerViewModel extends BaseViewModel {
    /**
     * Holds the banner list as versioned live data.
     */
    public VersionedLiveData<List<BannerModel>> banners;
}

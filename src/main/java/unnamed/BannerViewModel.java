package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obleria.billing.model.BannerModel;

import java.util.List;

public class BannerViewModel extends ViewModel {
    /**
     * Holds the banner list as live data.
     */
    public MutableLiveData<List<BannerModel>> banners;
}

package unnamed;

import android.view.View;

import com.obleria.billing.model.BannerModel;
import com.obleria.billing.view.BannerSlideView;

/**
 * A tap on one banner page; the slider's listener has nothing to be told, so the tap does nothing.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final BannerSlideView slideView;
    public final BannerModel banner;

    public BannerClickListener(BannerSlideView slideView, BannerModel banner) {
        this.slideView = slideView;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
    }
}

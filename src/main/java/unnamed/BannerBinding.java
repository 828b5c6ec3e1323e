package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obleria.billing.view.BannerSlideView;
import com.obleria.billing.view.ToolbarBack;
import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * View binding of BannerHost's screen (activity_purchase): toolbar, banner slider, offers, the
 * chosen offer's price, the purchase button and the restore, policy and terms links.
 */
public final class BannerBinding implements LayoutBinding {
    public final View rootView;
    public final ToolbarBack toolbar;
    public final BannerSlideView slideView;
    public final RecyclerView offerList;
    public final TextView subTimeText;
    public final TextView priceText;
    public final TextView payOnceText;
    public final TextView purchaseButton;
    public final TextView restorePurchaseView;
    public final TextView privacyPolicyView;
    public final TextView termOfServiceView;

    private BannerBinding(View root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        slideView = root.findViewById(R.id.slide_view);
        offerList = root.findViewById(R.id.rv_offers);
        subTimeText = root.findViewById(R.id.tv_selected_sub_time);
        priceText = root.findViewById(R.id.tv_selected_price);
        payOnceText = root.findViewById(R.id.tv_pay_once);
        purchaseButton = root.findViewById(R.id.tvPurchase);
        restorePurchaseView = root.findViewById(R.id.tvRestorePurchase);
        privacyPolicyView = root.findViewById(R.id.tvPrivacyPolicy);
        termOfServiceView = root.findViewById(R.id.tvTermOfService);
    }

    public static BannerBinding inflate(LayoutInflater inflater) {
        return new BannerBinding(inflater.inflate(R.layout.activity_purchase, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package unnamed;

import com.android.billingclient.api.Purchase;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.main.iap.core.BuyProductListener;
import app.main.iap.ui.CongratsDialog;
import app.main.iap.ui.PremiumFragment;

/**
 * Purchase results for the premium screen. A completed purchase is handled like a restored one:
 * it is recorded, FlagHolder2 is posted and the congratulations dialog is shown.
 */
public final class BuyProductListenerImpl implements BuyProductListener {
    public final PremiumFragment fragment;

    public BuyProductListenerImpl(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuySuccess(List<Purchase> listPurchases) {
        BillingPrefs.instance.setPurchased(true);
        EventBus.getDefault().post(new FlagHolder2(true));
        CongratsDialog dialog = new CongratsDialog(fragment.appContext);
        dialog.onCloseListener = new CongratsDismissListener(fragment);
        dialog.showDialog();
    }

    @Override
    public void onBuyFail(int nResponseCode) {
        AppUtils.showToast(fragment.appContext, fragment.appContext.getString(R.string.iap_purchase_fail));
    }

    @Override
    public void onBuyAlreadyOwn() {
        AppUtils.showToast(fragment.appContext, fragment.appContext.getString(R.string.iap_already_owned));
    }
}

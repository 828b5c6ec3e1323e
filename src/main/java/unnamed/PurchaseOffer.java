package unnamed;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * One offer row of the premium screen. popular is the offer type (2 monthly, 3 yearly, 4
 * one-time); price is the regular price and pricePerTime the price charged (a sale price when
 * there is a sale); label is the badge text; buy marks a sale offer, shown with the regular price
 * struck through; selected is the offer the purchase button buys.
 */
public class PurchaseOffer {
    public final String sku;
    public SkuDetails skuDetails;
    public int popular;
    public String label;
    public String price;
    public String pricePerTime;
    public boolean buy;
    public boolean selected;

    public PurchaseOffer(String sku) {
        this.sku = sku;
    }

    /** The period the offer pays for, by type. */
    public String getSubTimeText(Context context) {
        switch (popular) {
            case 3:
                return context.getString(R.string.premium_sub_time_year);
            case 4:
                return context.getString(R.string.premium_sub_time_lifetime);
            default:
                return context.getString(R.string.premium_sub_time_month);
        }
    }
}

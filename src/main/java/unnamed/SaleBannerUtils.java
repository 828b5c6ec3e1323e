package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.text.TextUtils;

import com.obleria.billing.model.DailySaleModel;

/**
 * Banner of the retention (flash deal) sale for the lock screen. A drawable of the app is given
 * as its id in text, anything else is an image URL.
 */
public final class SaleBannerUtils {

    private SaleBannerUtils() {
    }

    /**
     * Deal types 2, 3 and 5 have their own banners; any other type shows the daily sale's banner,
     * or the retention banner when the daily sale has none.
     */
    public static String getBanner(int dealType) {
        switch (dealType) {
            case 2:
                return String.valueOf(R.drawable.banner_sale_20);
            case 3:
                return String.valueOf(R.drawable.banner_sale_30);
            case 5:
                return String.valueOf(R.drawable.banner_sale_50);
            default:
                DailySaleModel sale = SaleManager.getDailySale();
                String url = sale == null ? null : sale.getBannerUrl();
                return TextUtils.isEmpty(url) ? String.valueOf(R.drawable.banner_sale_retention) : url;
        }
    }
}

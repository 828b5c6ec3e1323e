package unnamed;

import android.view.View;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * The Home tab's sale banner: opens the premium screen, or only shows a toast while offline.
 */
public final class SaleClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SaleClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(fragment.context2)) {
            AppUtils.showToast(fragment.context2, fragment.getString(R.string.no_internet_msg));
        } else {
            AppUtils.logEvent(fragment.context2, "log_home_click_premium");
            Preconditions2.showPremiumScreen(fragment.context2);
        }
    }
}

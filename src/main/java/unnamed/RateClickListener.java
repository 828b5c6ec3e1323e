package unnamed;

import android.view.View;

/**
 * The Home tab's rate box: opens the app's store page and marks the app rated.
 */
public final class RateClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public RateClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logEvent(fragment.context2, "log_home_click_rate");
        AppUtils.rateApp(fragment.context2);
        // appPreferences is set in initView, before any click can arrive.
        if (fragment.appPreferences != null) {
            fragment.appPreferences.setRated(true);
        }
    }
}

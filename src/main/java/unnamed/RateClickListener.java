package unnamed;

import android.view.View;

import app.main.MainActivity;
import app.main.dialogs.BottomRateDialog;

/**
 * The Home tab's rate box: shows the rating sheet, which MainActivity holds as rateDialog. Five
 * stars open the app's store page, fewer the feedback mail; either marks the app rated.
 */
public final class RateClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public RateClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logEvent(fragment.context2, "log_home_click_rate");
        if (fragment.getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            BottomRateDialog dialog = new BottomRateDialog();
            dialog.rateListener = new MainRateListener(activity);
            activity.rateDialog = dialog;
            dialog.show(activity.getSupportFragmentManager(), "rate");
        }
    }
}

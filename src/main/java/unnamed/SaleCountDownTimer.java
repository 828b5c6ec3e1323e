package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import app.main.iap.ui.PremiumFragment;

/**
 * Counts down the time left in the premium screen's sale: hours, minutes and seconds in both
 * countdown rows. When it runs out, the rows are hidden and the screen is told it is done.
 */
public final class SaleCountDownTimer extends CountDownTimer {
    public final PremiumFragment fragment;

    public SaleCountDownTimer(PremiumFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.tvHour == null) {
            return;
        }
        String[] parts = AppUtils.formatTimeParts(millisUntilFinished);
        fragment.tvHour.setText(parts[0]);
        fragment.tvMinute.setText(parts[1]);
        fragment.tvSecond.setText(parts[2]);
        fragment.tvCountdownEvent.setText(parts[0] + ":" + parts[1] + ":" + parts[2]);
    }

    @Override
    public void onFinish() {
        if (fragment.llCountdownEvent == null) {
            return;
        }
        fragment.llCountdownEvent.setVisibility(View.GONE);
        fragment.llCountdownNewuser.setVisibility(View.GONE);
        fragment.notifyFinished();
    }
}

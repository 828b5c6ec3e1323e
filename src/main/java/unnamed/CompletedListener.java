package unnamed;

import app.dravinia.RamSolvingActivity;
import app.dravinia.result.ResultActivity;
import app.dravinia.view.CompletedView;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * After the completed animation of a phone boosted a short while ago: opens the result, which says
 * that the phone is already optimized, and closes the boost screen.
 */
public class CompletedListener implements CompletedView.OnCompletedListener {
    public final RamSolvingActivity activity;

    public CompletedListener(RamSolvingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        String optimized = activity.getString(R.string.ram_optimized);
        ResultActivity.start(activity, optimized, optimized, true);
        activity.finish();
    }
}

package unnamed;

import app.dravinia.RamSolvingActivity;
import app.dravinia.result.ResultActivity;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * One step of the RAM boost: stops the next found app and shows it as the current one. After the
 * last app it records the time of the boost and opens the result with the number of apps stopped.
 */
public class KillStepCallback {
    public final RamSolvingActivity activity;

    public KillStepCallback(RamSolvingActivity activity) {
        this.activity = activity;
    }

    /** Returns whether another step follows. */
    public boolean onStep(int index) {
        RamBoostManager manager = RamBoostManager.getInstance();
        if (index < manager.apps.size()) {
            manager.kill(activity, manager.apps.get(index));
            ((ActivityRamSolvingBinding) activity.binding).appsScrollView.scrollToPosition(index);
            activity.updateKillCount();
            return true;
        }
        AppPreferences.instance.store.encode("time_boosted", System.currentTimeMillis());
        ResultActivity.start(activity, activity.getString(R.string.ram_boosted),
                String.valueOf(manager.apps.size()), false);
        activity.finish();
        return false;
    }
}

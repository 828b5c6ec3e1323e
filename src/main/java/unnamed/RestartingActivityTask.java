/*
 * Restartable that updates the activity's kill count, then posts a RestartRunnable that runs half
 * a second later.
 */
package unnamed;

import android.os.Handler;

import app.dravinia.RamSolvingActivity;

import java.util.Objects;

public class RestartingActivityTask implements Restartable {

    public final RamSolvingActivity activity;

    public RestartingActivityTask(RamSolvingActivity window) {
        this.activity = window;
    }

    public void restart() {
        try {
            Objects.requireNonNull(this.activity);
            this.activity.updateKillCount();

        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // The restart is still posted when updating the count fails, because the exception is only
        // printed. new Handler() binds to the calling thread's Looper, so restart must run on a
        // thread that has one.
        new Handler().postDelayed(new RestartRunnable(this), 500L);
    }

}

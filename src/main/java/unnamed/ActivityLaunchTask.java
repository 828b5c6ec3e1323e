/*
 * Runnable that shows the holder's interstitial ad on the given activity when run.
 */
package unnamed;

import android.app.Activity;

public class ActivityLaunchTask implements Runnable {
    public final InterstitialHolder launcher;
    public final Activity activity;

    public ActivityLaunchTask(InterstitialHolder launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The ad is read from the holder at run time, not at construction, so whichever ad is
        // assigned then is the one shown.
        launcher.interstitialAd.show(activity);
    }
}

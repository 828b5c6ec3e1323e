/*
 * Runnable that turns off gesture handling on its PictureCoverActivity by clearing gestureEnabled,
 * and resets tapCount to zero so that tap counting starts again.
 */
package unnamed;

import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverActivity;

public final class PictureCoverResetTask implements Runnable {
    public final PictureCoverActivity activity;

    public PictureCoverResetTask(PictureCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PictureCoverActivity activity = this.activity;
        activity.gestureEnabled = false;
        activity.tapCount = 0;
    }
}

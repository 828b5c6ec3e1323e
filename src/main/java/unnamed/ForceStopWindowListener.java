/*
 * Handles the result of a ForceStopView. On success it posts a ForceStopSuccessRunnable holding
 * this listener to run 100 ms later. The Handler is bound to the calling thread's Looper, so that
 * thread must have one.
 */
package unnamed;

import android.os.Handler;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;

public class ForceStopWindowListener implements ForceStopView.OnForceStopListener {
    public final FloatLockWindow window;

    public ForceStopWindowListener(FloatLockWindow myFloatLockService) {
        this.window = myFloatLockService;
    }

    @Override
    public void onSuccess() {
        new Handler().postDelayed(new ForceStopSuccessRunnable(this), 100L);
    }

    @Override
    public void onFail() {

    }
}

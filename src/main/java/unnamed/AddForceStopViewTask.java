package unnamed;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;

/**
 * Puts the "app has stopped" cover into the lock view's cover container.
 */
public final class AddForceStopViewTask implements Runnable {
    public final FloatLockWindow window;
    public final ForceStopView view;

    public AddForceStopViewTask(FloatLockWindow window, ForceStopView view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public void run() {
        window.binding.controls.addView(view);
    }
}

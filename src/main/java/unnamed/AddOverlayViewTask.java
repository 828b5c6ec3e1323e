/*
 * Runnable that, when run, adds the given force-stop view to the float lock window's screen
 * layout.
 */
package unnamed;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;

public final class AddOverlayViewTask implements Runnable {
    
    public final FloatLockWindow window;
    
    public final ForceStopView forceStopView;
    
    @Override
    public final void run() {
        FloatLockWindow lockWindow = this.window;
        ForceStopView view = this.forceStopView;
        // Android's ViewGroup throws IllegalStateException when the view already has a parent, so
        // each view instance can be added only once.
        lockWindow.binding.fkScreenLayout.addView(view);
    }
    
    public AddOverlayViewTask(FloatLockWindow window, ForceStopView forceStopView) {
        this.window = window;
        this.forceStopView = forceStopView;
    }
}

package unnamed;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.nointernet.NonNetworkView;

/**
 * Puts the "no connection" cover into the lock view's cover container.
 */
public final class AddNonNetworkViewTask implements Runnable {
    public final FloatLockWindow window;
    public final NonNetworkView view;

    public AddNonNetworkViewTask(FloatLockWindow window, NonNetworkView view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public void run() {
        window.binding.fkScreenLayout.addView(view);
    }
}

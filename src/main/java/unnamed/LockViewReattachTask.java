package unnamed;

import securitylock.fingerlock.core.FloatLockWindow;

/**
 * The lock view is still attached from an earlier showing: it is taken off and added again, so it
 * comes back on top with the new window parameters.
 */
public final class LockViewReattachTask implements Runnable {
    public final FloatLockWindow window;

    public LockViewReattachTask(FloatLockWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (window.windowManager == null || window.rootLayout == null) {
            return;
        }
        try {
            window.windowManager.removeViewImmediate(window.rootLayout);
        } catch (Exception e) {
            // an earlier, deferred removal may have taken it off already
            e.printStackTrace();
        }
        try {
            window.windowManager.addView(window.rootLayout, window.windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

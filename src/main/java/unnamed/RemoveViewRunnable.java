package unnamed;

import androidx.core.view.ViewCompat;

import securitylock.fingerlock.core.FloatLockWindow;

/**
 * Removes the lock view from the window once it is attached. FloatLockWindow.destroy posts this
 * when the view was not attached yet at the time, e.g. right after addView.
 */
public final class RemoveViewRunnable implements Runnable {
    public final FloatLockWindow window;

    public RemoveViewRunnable(FloatLockWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (window.windowManager == null || window.rootLayout == null) {
            return;
        }
        if (ViewCompat.isAttachedToWindow(window.rootLayout)) {
            try {
                window.windowManager.removeView(window.rootLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * A Runnable that attaches a FloatLockWindow's root layout to its WindowManager with the window's
 * own layout params.
 */
package unnamed;

import java.util.Objects;

import securitylock.fingerlock.core.FloatLockWindow;

public final class WindowAttacher implements Runnable {
    public final FloatLockWindow window;

    @Override
    public final void run() {
        FloatLockWindow window = this.window;
        Objects.requireNonNull(window);
        // Any exception from addView is printed and swallowed. Only a null window makes run throw,
        // through requireNonNull.
        try {
            window.windowManager.addView(window.rootLayout, window.windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WindowAttacher(FloatLockWindow window) {
        this.window = window;
    }
}

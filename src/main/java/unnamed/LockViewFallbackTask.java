package unnamed;

import android.content.Intent;

import securitylock.fingerlock.LockWindowActivity;
import securitylock.fingerlock.core.FloatLockWindow;

/**
 * The lock view could not be added to the window (no overlay permission, bad token): the lock is
 * shown in LockWindowActivity instead, as LockWindowLauncher does for the settings app.
 */
public final class LockViewFallbackTask implements Runnable {
    public final FloatLockWindow window;

    public LockViewFallbackTask(FloatLockWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(window.context, LockWindowActivity.class);
            intent.putExtra("current_package_name_lock_window", window.lockedPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            window.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

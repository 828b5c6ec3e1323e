/*
 * Runnable that opens LockWindowActivity from the lock service and passes the service's current
 * package name as an extra.
 */
package unnamed;

import android.content.Intent;

import securitylock.fingerlock.LockWindowActivity;
import securitylock.fingerlock.services.LockService;

public final class LockWindowLauncher implements Runnable {
    public final LockService service;

    public LockWindowLauncher(LockService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(service, LockWindowActivity.class);
        intent.putExtra("current_package_name_lock_window", service.currentPackage);
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is
        // not an activity. NO_ANIMATION suppresses the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        service.startActivity(intent);
    }
}

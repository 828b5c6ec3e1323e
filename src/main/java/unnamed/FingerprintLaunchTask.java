/*
 * Uses the lock screen service's controller to send a lock broadcast. When
 * FingerprintAuthHelper.needPermission() and the fingerprint setting in Prefs are both true, it
 * also opens FkFPLockScreenActivity, handing the controller over through a static field.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import securitylock.fingerlock.features.lockscreen.LockScreenService;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.lockscreen.fingerprint.FkFPLockScreenActivity;
import securitylock.fingerlock.pref.Prefs;

public final class FingerprintLaunchTask implements Runnable {

    public final LockScreenService service;

    public FingerprintLaunchTask(LockScreenService got) {
        this.service = got;
    }

    @Override
    public final void run() {
        // No broadcast or launch happens when the controller is missing or already dismissed.
        if (service.screenController == null || service.screenController.dismissed)
            return;

        service.screenController.sendLockBroadcast(true);
        FingerprintAuthHelper helper = FingerprintAuthHelper.instance(service.screenController.context);
        if (helper.needPermission() &&
                Prefs.getInstance(service.screenController.context).isEnabledFingerprint()) {
            Context context = service.screenController.context;
            // Set before startActivity so it already holds this controller when the activity
            // starts; because the field is static, a later launch replaces it.
            FkFPLockScreenActivity.pendingListener = service.screenController;
            Intent intent = new Intent(context, FkFPLockScreenActivity.class);
            intent.addFlags(268500992);
            context.startActivity(intent);
        }
    }
}

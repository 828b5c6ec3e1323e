package unnamed;

import android.content.Intent;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.ApplockStartActivity;
import securitylock.fingerlock.pref.Prefs;

/**
 * Ends the first-run setup: locks the recommended apps found installed (InstalledPackagesTask),
 * tells the lock service, then opens the main screen and closes the setup screen.
 */
public final class SetupCompleteRunnable implements Runnable {
    public final ApplockStartActivity activity;

    public SetupCompleteRunnable(ApplockStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.packageNames != null && !activity.packageNames.isEmpty()) {
            Prefs.getInstance(activity).setLockedApps(activity.packageNames);
            Intent syncIntent = new Intent("applock_action_sync_locked_apps");
            syncIntent.putExtra("applock_action_sync_locked_apps_key", activity.packageNames);
            activity.sendBroadcast(syncIntent);
        }
        activity.startActivity(new Intent(activity, AppLockManager.getInstance(activity).getMainActivityClass()));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}

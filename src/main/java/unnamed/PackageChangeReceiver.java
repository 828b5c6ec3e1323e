package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;

import securitylock.fingerlock.PackageAddedActivity;
import securitylock.fingerlock.pref.Prefs;

/**
 * Registered by LockService for package changes. A newly installed app is offered for locking
 * (PackageAddedActivity) when "lock newly installed apps" is on. An uninstalled app leaves the
 * locked set. Updates of an installed app (EXTRA_REPLACING) change nothing.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (TextUtils.isEmpty(packageName) || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                if (Prefs.getInstance(context).getPreLockInstallApp()
                        && !Prefs.getInstance(context).lockedApps().contains(packageName)) {
                    try {
                        Intent added = new Intent(context, PackageAddedActivity.class);
                        added.putExtra("applock_action_extra_package", packageName);
                        added.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(added);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
            case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                HashSet<String> lockedApps = Prefs.getInstance(context).lockedApps();
                if (lockedApps.remove(packageName)) {
                    Prefs.getInstance(context).setLockedApps(lockedApps);
                    Intent sync = new Intent("applock_action_sync_locked_apps");
                    sync.putExtra("applock_action_sync_locked_apps_key", lockedApps);
                    context.sendBroadcast(sync);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Opens a device vendor's auto-start or background-start settings screen and records in Prefs that
 * the permission was granted. setPermission tries four activities in turn, each only if the launch
 * before it threw. getPermission reads back the stored flag rather than querying the system.
 */
package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

public class VivoAutoStartPermission extends AutoStartPermissionBase {

    @Override
    public boolean getPermission(Context context) {
        return Prefs.getInstance(context).getAutoRunPermission();
    }

    @Override
    public boolean isAllowAutoStartPermission() {
        return true;
    }

    @Override
    public void setPermission(Context context) {
        try {
            AppUtils.launchActivityByClass("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", context);
            // The broadcast follows only the first two targets; the last two are launched without
            // it.
            AppUtils.sendDisablePermissionBroadcast(context);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Reached only when the first launch or its broadcast threw.
                AppUtils.launchActivityByClass("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", context);
                AppUtils.sendDisablePermissionBroadcast(context);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    AppUtils.launchActivityByClass("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", context);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        AppUtils.launchActivityByClass("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity", context);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
        // The flag is set to true even when every launch threw, so getPermission reports true
        // after any call to setPermission.
        Prefs.getInstance(context).setAutoRunPermission(true);
    }
}

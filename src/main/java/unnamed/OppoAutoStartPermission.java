package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * Oppo (ColorOS): the startup manager, whose class moved between ColorOS versions.
 */
public class OppoAutoStartPermission extends AutoStartPermissionBase {

    @Override
    public boolean isAllowAutoStartPermission() {
        return true;
    }

    @Override
    public boolean getPermission(Context context) {
        return Prefs.getInstance(context).getAutoRunPermission();
    }

    @Override
    public void setPermission(Context context) {
        openAutoStartSetting(context,
                "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity",
                "com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
    }
}

package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * OnePlus (OxygenOS): the security app's auto-launch list.
 */
public class OnePlusAutoStartPermission extends AutoStartPermissionBase {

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
                "com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
    }
}

package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * Tecno (HiOS): the phone master's auto-start list.
 */
public class TecnoAutoStartPermission extends AutoStartPermissionBase {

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
                "com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity");
    }
}

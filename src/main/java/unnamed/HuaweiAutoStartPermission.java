package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * Huawei and Honor (EMUI): the phone manager's app launch list, or its protected apps list on older versions.
 */
public class HuaweiAutoStartPermission extends AutoStartPermissionBase {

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
                "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
    }
}

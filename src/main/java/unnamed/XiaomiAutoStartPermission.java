package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * Xiaomi and Redmi (MIUI): the Security app's autostart list.
 */
public class XiaomiAutoStartPermission extends AutoStartPermissionBase {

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
                "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }
}

package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * Samsung: the app's battery page in Device care, where background use is allowed.
 */
public class SamsungAutoStartPermission extends AutoStartPermissionBase {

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
                "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity",
                "com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity");
    }
}

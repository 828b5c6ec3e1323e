package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * Letv (EUI): the safe center's auto-boot manager.
 */
public class LetvAutoStartHelper extends AutoStartPermissionBase {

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
                "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
    }
}

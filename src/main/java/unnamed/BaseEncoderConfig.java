package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

/**
 * HTC: the Boost+ app, where apps are kept running.
 */
public class BaseEncoderConfig extends AutoStartPermissionBase {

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
                "com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity");
    }
}

/*
 * Handles the auto-start permission on one vendor's devices: it always reports the permission as
 * supported, reads the granted state from stored preferences, and on request opens that vendor's
 * auto-start settings screen, sends a broadcast and stores the permission as granted.
 */
package unnamed;

import android.content.Context;

import securitylock.fingerlock.pref.Prefs;

public class AsusAutoStartPermission extends AutoStartPermissionBase {

    @Override
    public boolean isAllowAutoStartPermission() {
        return true;
    }

    @Override
    public boolean getPermission(Context mContext) {
        Prefs mPrefs = Prefs.getInstance(mContext);
        return mPrefs.getAutoRunPermission();
    }


    @Override
    public void setPermission(Context mContext) {
        try {
            AppUtils.launchActivityByClass("com.asus.mobilemanager","com.asus.mobilemanager.autostart.AutoStartActivity", mContext);
            AppUtils.sendDisablePermissionBroadcast(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whatever happened in the try block, so the stored flag becomes true even if the
        // settings screen could not be opened.
        Prefs mPrefs = Prefs.getInstance(mContext);
        mPrefs.setAutoRunPermission(true);

    }
}

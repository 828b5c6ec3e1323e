package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import securitylock.fingerlock.core.rom.impl.IRom;
import securitylock.fingerlock.pref.Prefs;

/**
 * Stock Android: usage access and overlay through the system settings, and no auto-start setting.
 * Vendor ROMs override the auto-start part.
 */
public class AutoStartPermissionBase implements IRom {

    @Override
    public boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public boolean hasUsageStats(Context context) {
        return AppUtils.hasUsageStatsAccess(context);
    }

    @Override
    public void requestUsageStatsPermission(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            activity.startActivity(intent);
            AppUtils.sendDisablePermissionBroadcast(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkNotDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    @Override
    public void requestPermission(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            AppUtils.sendDisablePermissionBroadcast(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAllowAutoStartPermission() {
        return false;
    }

    @Override
    public boolean getPermission(Context context) {
        return true;
    }

    @Override
    public void setPermission(Context context) {
    }

    /**
     * Vendor ROMs: opens the first of the given screens (package, class, package, class...) that
     * launches, tells the lock service to leave it open, and records auto-start as granted, since
     * the system does not report it.
     */
    protected void openAutoStartSetting(Context context, String... components) {
        for (int i = 0; i + 1 < components.length; i += 2) {
            try {
                AppUtils.launchActivityByClass(components[i], components[i + 1], context);
                AppUtils.sendDisablePermissionBroadcast(context);
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Prefs.getInstance(context).setAutoRunPermission(true);
    }
}

/*
 * Checks and requests storage access by Android version. From API 30 it uses all-files access,
 * from 23 to 29 the WRITE_EXTERNAL_STORAGE runtime permission, and below 23 access counts as
 * granted. showPermissionDialog shows a PermissionDialog whose message depends on type. Its
 * positive button opens the app's settings page when runSetting is true, and otherwise starts the
 * matching grant flow; cancelling finishes the activity. Outcomes reach the activity through
 * request code 100 for the runtime permission and 1990 for the all-files screen.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import securitylock.fingerlock.dialog.PermissionDialog;

public class StoragePermissions {

    public static boolean permanentlyDenied;

    public static boolean hasStoragePermission(Context context) {
        boolean res = true;
        if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 30) {
                res = Environment.isExternalStorageManager();
            }
        } else if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }
    public static void showPermissionDialog(final Activity activity, int type, boolean runSetting) {
        PermissionDialog permissionDialog = new PermissionDialog(activity);
        permissionDialog.listener = new PermissionDialog.OnclickPermssionListener() {
            public void onCancel() {
                activity.finish();
            }

            public void onAccept() {
                // When runSetting is true the button is labelled with the setting string and leads
                // to the app details page instead of a permission prompt.
                if (runSetting) {
                    // Opens the system settings page of this app
                    Context context = activity;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(new StringBuilder("package:").append(context.getPackageName()).toString()));
                    context.startActivity(intent);
                    return;
                }
                // Below API 30, or on 30 and above with all-files access already held, only the
                // runtime permission is checked; if it is granted, nothing happens.
                if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
                    boolean denied = Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0;
                    if (denied) {
                        // The result is delivered to the activity's onRequestPermissionsResult
                        // with request code 100.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                        return;
                    }
                    return;
                }
                // Android 11+ needs the all-files access screen instead of a runtime permission
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
                // Code 1990 identifies this screen's result in the activity's onActivityResult.
                activity.startActivityForResult(intent, 1990);
            }
        };
        permissionDialog.show();

        int message = 0;
        // Type 0 selects the media vault message and 1 the fake lock message; any other value,
        // such as 2 or -1, selects the background gallery message.
        if (type == 0) {
            message = R.string.permisson_message_for_media_vault;
        } else if (type == 1) {
            message = R.string.permssion_message_for_fake_lock;
        }else {
            message = R.string.permssion_message_for_background_gallery;
        }
        permissionDialog.binding.tvMessage.setText(message);
        permissionDialog.binding.tvPositiveButton.setText(runSetting?R.string.setting:R.string.allow);
    }

    /**
     * Returns true only on API 23 to 29 when no rationale should be shown. Android also reports
     * that state before the permission has ever been requested, so this can be true before the
     * first request.
     */
    public static boolean isPermanentlyDenied(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 23 || activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return false;
        }
        return true;
    }

}

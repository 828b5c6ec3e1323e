package unnamed;

import android.content.Intent;

import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.callback.OnCLickBottomPermissionDialog;

/**
 * The Xiaomi permission sheet shown before fingerprint unlock is turned on. Confirming opens the
 * MIUI permission screen of this app (or the app's system settings), records the permission as
 * accepted and turns fingerprint unlock on. Cancelling turns the switch back off.
 */
public final class XiaomiPermissionDialogListener implements OnCLickBottomPermissionDialog {

    public final SettingActivity activity;

    public XiaomiPermissionDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelPermission() {
        activity.permissionDialog.dismiss();
        activity.fingerprintSwitch.setChecked(false);
    }

    @Override
    public void onConfirmPermission() {
        activity.permissionDialog.dismiss();
        AppUtils.openMiuiPermissionEditor(activity);
        activity.prefs.setAcceptPermissionXiaomi(true);
        activity.prefs.enabledFingerPrint(true);
        activity.sendBroadcast(new Intent("applock_action_fingerprint").setPackage(activity.getPackageName()));
    }
}

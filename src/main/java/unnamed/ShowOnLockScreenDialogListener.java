package unnamed;

import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.pref.Prefs;

/**
 * Xiaomi and Redmi: the "show on lock screen" permission dialog of the lock screen settings.
 * Allowing opens the MIUI permission screen of this app (or the app's system settings) and records
 * the permission as accepted, so the dialog is not shown again. Cancelling asks again next time.
 */
public final class ShowOnLockScreenDialogListener implements CustomizeDialog.OnclickPermssionListener {

    public final LockScreenSettingBaseActivity activity;

    public ShowOnLockScreenDialogListener(LockScreenSettingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        AppUtils.openMiuiPermissionEditor(activity);
        Prefs.getInstance(activity).setAcceptShowOnLockScreenXiaomi(true);
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Reacts to the fingerprint-permission dialog in SettingActivity: accepting opens a system
 * settings screen, and cancelling unchecks fingerprintSwitch. On Xiaomi devices it first tries a
 * dedicated fingerprint settings activity. If launching that throws, it falls back to the general
 * settings screen, while other brands get security settings. Afterwards it shows the permission
 * dialog again unless the Xiaomi permission preference is already accepted.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.pref.Prefs;

public class PermissionDialogListener implements CustomizeDialog.OnclickPermssionListener {
    public final SettingActivity activity;

    public PermissionDialogListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        // BRAND is compared ignoring case, so "xiaomi" and "XIAOMI" also match.
        if (Build.BRAND.equalsIgnoreCase("Xiaomi")) {
            try {
                final Intent intent = new Intent();
                intent.setClassName("com.android.settings", "com.android.settings.NewFingerprintActivity");
                this.activity.startActivity(intent);
            } catch (Exception e) {
                this.activity.startActivity(new Intent("android.settings.SETTINGS"));
            }
        } else {
            this.activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
        }

        // Needs both a dialog instance and no recorded acceptance; otherwise nothing more is
        // shown.
        if (this.activity.permissionDialog != null && !Prefs.getInstance(this.activity).isAcceptPermissionXiaomi()) {
            this.activity.permissionDialog.showDialog(this.activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onCancel() {
        this.activity.fingerprintSwitch.setChecked(false);
    }
}

package unnamed;

import android.view.View;

import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.dialog.ComplexLevelDialog;

/**
 * The settings row for the password length (PIN digits or pattern grid). A click opens
 * ComplexLevelDialog; a chosen level opens the change-password screen with that level, which
 * stores it once the new password is confirmed.
 */
public final class ComplexLevelClickListener implements View.OnClickListener, ComplexLevelDialog.ComplexLevelDialogListener {

    public final SettingActivity activity;

    public ComplexLevelClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ComplexLevelDialog dialog = new ComplexLevelDialog(activity);
        dialog.listener = this;
        dialog.showDialog();
    }

    @Override
    public void onClick(int lockType, int complexLevel) {
        activity.startChangePasswordActivity(lockType, false, false, 0, complexLevel, false);
    }
}

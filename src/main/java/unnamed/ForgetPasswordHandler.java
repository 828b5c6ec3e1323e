/*
 * Handles the forget-password change event from CheckLuckyNumDialog. It starts
 * ChangePasswordActivity with the current lock type and a fixed set of extras, then finishes the
 * SetupPasswordActivity that holds this listener.
 */
package unnamed;

import android.content.Intent;

import java.util.Objects;

import securitylock.fingerlock.ChangePasswordActivity;
import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.dialog.CheckLuckyNumDialog;
import securitylock.fingerlock.pref.Prefs;

public final class ForgetPasswordHandler implements CheckLuckyNumDialog.ForgetPassWordListener {

    public final SetupPasswordActivity activity;

    public ForgetPasswordHandler(SetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange() {
        BaseActivity2 activity = this.activity;
        Objects.requireNonNull(activity);
        // The lock type is read from Prefs when the event fires, so it reflects the latest saved
        // setting rather than one captured at construction.
        int lockType = Prefs.getInstance(activity).lockType();
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("applock_action_mode", lockType);
        intent.putExtra("applock_action_setUp", false);
        intent.putExtra("applock_action_enter_home", true);
        intent.putExtra("applock_action_pre_theme_id", 0);
        intent.putExtra("applock_action_restore_theme", false);
        intent.putExtra("applock_action_setConfirmIgnore", true);
        intent.addFlags(268435456);
        activity.startActivity(intent);
        // finish runs after startActivity, so the setup screen is removed once the change screen
        // has been launched.
        activity.finish();
    }
}

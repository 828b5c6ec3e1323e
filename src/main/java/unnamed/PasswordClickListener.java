package unnamed;

import android.view.View;

/**
 * The lock screen password row: a click flips the password switch, whose own listener stores it.
 * The row is disabled, and gets no clicks, while the lock screen is off.
 */
public final class PasswordClickListener implements View.OnClickListener {

    public final LockScreenSettingBaseActivity activity;

    public PasswordClickListener(LockScreenSettingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.passwordSwitch.setChecked(!activity.passwordSwitch.isChecked());
    }
}

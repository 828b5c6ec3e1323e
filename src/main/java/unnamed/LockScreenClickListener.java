package unnamed;

import android.view.View;

/**
 * The lock screen row: a click flips the lock screen switch, whose own listener stores it.
 */
public final class LockScreenClickListener implements View.OnClickListener {

    public final LockScreenSettingBaseActivity activity;

    public LockScreenClickListener(LockScreenSettingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.lockSreenSwitchCompat.setChecked(!activity.lockSreenSwitchCompat.isChecked());
    }
}

package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The "turn off the system password" row of the lock screen settings: opens the system security
 * settings, where the device's own screen lock is changed.
 */
public final class SystemPasswordClickListener implements View.OnClickListener {

    public final LockScreenSettingBaseActivity activity;

    public SystemPasswordClickListener(LockScreenSettingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}

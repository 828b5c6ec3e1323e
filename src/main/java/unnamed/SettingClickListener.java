/*
 * Click handler that starts the settings activity's change-password flow for its current lock
 * type, with every other option false or zero.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.SettingActivity;

public final class SettingClickListener implements View.OnClickListener
{
    public final SettingActivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.startChangePasswordWithDefaults(activity.lockType, false, false, 0, false);
    }

    public SettingClickListener(SettingActivity activity)
    {
        this.activity = activity;
    }
}

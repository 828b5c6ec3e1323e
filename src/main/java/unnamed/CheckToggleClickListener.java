/*
 * Click listener that sets the host activity's protect switch to the opposite of its current
 * checked state.
 */
package unnamed;

import android.view.View;

public final class CheckToggleClickListener implements View.OnClickListener {

    public final LockScreenSettingBaseActivity host;

    public CheckToggleClickListener(LockScreenSettingBaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        final LockScreenSettingBaseActivity host;
        host = this.host;
        boolean isChecked = host.protectSwitch.isChecked();
        boolean b = !isChecked;
        // setChecked triggers the switch's own change listener, if one is set, just as a user
        // toggle would.
        host.protectSwitch.setChecked(b);
    }
}

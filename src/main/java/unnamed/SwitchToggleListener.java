/*
 * Click listener that inverts the checked state of the stored SwitchCompat on each click.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import securitylock.fingerlock.SettingActivity;

/**
 * Flips the state of a switch when it is clicked.
 */
public final class SwitchToggleListener implements View.OnClickListener {

    public final SwitchCompat toggle;

    public SwitchToggleListener(SwitchCompat t) {
        this.toggle = t;
    }

    @Override
    public final void onClick(View v) {
        int flags = SettingActivity.INITIAL_ZERO;
        // The clicked view is ignored, and only the stored switch changes.
        toggle.setChecked(!toggle.isChecked());
    }
}

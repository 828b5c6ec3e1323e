package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.widget.CompoundButton;

import securitylock.fingerlock.features.intruder.IntruderSettingsActivity;
import securitylock.fingerlock.pref.Prefs;

/**
 * The on/off switch of the intruder settings: relabels it, stores the choice and tells the lock
 * service, as the setup screen's switch does.
 */
public final class IntruderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final IntruderSettingsActivity activity;

    public IntruderSwitchListener(IntruderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.enableSwitch.setText(isChecked ? R.string.on : R.string.off);
        Prefs.getInstance(activity).enabledDetectingIntruder(isChecked);
        Intent intent = new Intent("applock_action_intruder_enable");
        intent.putExtra("IntruderEnabled", isChecked);
        activity.sendBroadcast(intent);
    }
}

/*
 * Dialog choice handler that shows the picked attempt count, saves it to preferences and
 * broadcasts it so other components learn the new value.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import securitylock.fingerlock.features.intruder.IntruderSettingsActivity;
import securitylock.fingerlock.pref.Prefs;

public final class IntruderCountClickListener implements DialogInterface.OnClickListener {
    public final IntruderSettingsActivity activity;
    public final String[] options;

    public IntruderCountClickListener(IntruderSettingsActivity intruderSettingsActivity, String[] strArr) {
        this.activity = intruderSettingsActivity;
        this.options = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IntruderSettingsActivity activity = this.activity;
        String[] options = this.options;
        // The clicked index must lie within the options array, or the lookup throws.
        activity.attemptCountText.setText(options[i]);
        // The stored attempt count is one more than the chosen item's index
        int count = i + 1;
        Prefs.getInstance(activity).setPreIntruderCount(count);
        // The broadcast carries the same count that was saved, so receivers need not read
        // preferences again.
        Intent intent = new Intent("applock_action_intruder_attempt");
        intent.putExtra("IntruderAttempts", count);
        activity.sendBroadcast(intent);
    }
}

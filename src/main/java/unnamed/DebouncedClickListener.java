/*
 * Click listener that ignores taps coming too close together, then, on the intruder settings
 * screen, either opens the premium screen or toggles sending intruder alerts by mail, saves the
 * new state and asks the user to confirm an email address when none is stored.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.features.email.EmailConfirmActivity;
import securitylock.fingerlock.features.intruder.IntruderSettingsActivity;
import securitylock.fingerlock.pref.Prefs;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;

    @Override
    public final void onClick(View v) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // The stored time is updated even when a click is ignored, so steady rapid tapping keeps
        // being ignored until a 500 ms gap occurs.
        long elapsedMillis = uptimeMillis - lastClickTime;
        lastClickTime = uptimeMillis;
        // Ignore clicks that come within 500 ms of the previous one
        if (elapsedMillis <= 500L) {
            return;
        }
        // Any subclass other than IntruderSettingsPresenter throws ClassCastException here.
        IntruderSettingsPresenter listener = (IntruderSettingsPresenter) this;
        if (!PremiumManager.instance.isPremium()) {
            Preconditions2.showPremiumScreen(listener.activity);
        } else {
            IntruderSettingsActivity activity = listener.activity;
            if (PremiumManager.instance.isPremium()) {
                // The switch is flipped from its current state and the same value is persisted, so
                // the saved flag follows the switch.
                boolean enabled = !activity.sendMailSwitch.isChecked();
                activity.sendMailSwitch.setChecked(enabled);
                Prefs.getInstance(activity).setActiveSendIntrusderByMail(enabled);
                // Runs after every toggle, on or off, while no confirmed address is saved.
                if (TextUtils.isEmpty(Prefs.getInstance(activity).getUserMailConfirmation())) {
                    activity.startActivity(new Intent(activity, EmailConfirmActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, AppLockManager.getInstance(activity).getPremiumActivity()));
            }
        }
    }
}

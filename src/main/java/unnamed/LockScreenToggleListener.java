/*
 * Saves a switch's checked state as the lock-screen protection preference. The owning settings
 * activity serves as the context for Prefs.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.Objects;

import securitylock.fingerlock.pref.Prefs;

public final class LockScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LockScreenSettingBaseActivity holder;

    public LockScreenToggleListener(LockScreenSettingBaseActivity holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        LockScreenSettingBaseActivity holder = this.holder;
        // A null activity throws NullPointerException here, before Prefs is reached.
        Objects.requireNonNull(holder);
        Prefs.getInstance(holder).setLockScreenProtected(z);
    }
}

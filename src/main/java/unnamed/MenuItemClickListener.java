/*
 * Handles picks from the lock-timing popup menu in SettingActivity. The first two items save lock
 * mode 0 or 1 to prefs, put it in the intent and broadcast it. The timed items pass a delay in
 * milliseconds to setDelayedLockMode. Every branch then shows its label in lockTimeoutStatus. The
 * same Intent object serves every pick, so its mode extra is overwritten each time.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Objects;

import securitylock.fingerlock.SettingActivity;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Intent intent;
    public final SettingActivity activity;

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final SettingActivity activity = this.activity;
        final Intent intent = this.intent;
        // Throws NullPointerException at once if no activity was supplied.
        Objects.requireNonNull(activity);
        // Separate ifs rather than else-if; a menu item has one id, so at most one branch matches.
        if (menuItem.getItemId() == R.id.rb_default) {
            final int res_Id_1 = R.string.lock_every_time;
            // Mode 0 is the lock-every-time choice; the same number goes into the broadcast extra.
            activity.prefs.setLockMode(0);
            intent.putExtra("applock_action_switch_lock_mode_key", 0);
            activity.sendBroadcast(intent);

            activity.lockTimeoutStatus.setText(res_Id_1);
        }

        if (menuItem.getItemId() == R.id.rb_screen_on_off) {
            final int res_Id_5 = R.string.after_screen_locked;
            // Mode 1 is the after-screen-locked choice, saved and broadcast the same way.
            activity.prefs.setLockMode(1);
            intent.putExtra("applock_action_switch_lock_mode_key", 1);
            activity.sendBroadcast(intent);

            activity.lockTimeoutStatus.setText(res_Id_5);
        }

        if (menuItem.getItemId() == R.id.rb_30_sec) {
            // Delays are in milliseconds: 30000 is 30 s, then 60000 is 1 min, 300000 is 5 min,
            // 600000 is 10 min and 1800000 is 30 min, matching each label.
            activity.setDelayedLockMode(intent, (long)30000);
            final TextView lockTimeoutStatus = activity.lockTimeoutStatus;
            // The label is set only when the status view exists.
            if (lockTimeoutStatus != null) {
                lockTimeoutStatus.setText(R.string.timeout_30_sec);
            }
        }

        if (menuItem.getItemId() == R.id.rb_1_min) {
            activity.setDelayedLockMode(intent, (long)60000);
            final TextView lockTimeoutStatus = activity.lockTimeoutStatus;
            if (lockTimeoutStatus != null) {
                lockTimeoutStatus.setText(R.string.timeout_1_min);
            }
        }

        if (menuItem.getItemId() == R.id.rb_5_min) {
            activity.setDelayedLockMode(intent, (long)300000);
            final TextView lockTimeoutStatus3 = activity.lockTimeoutStatus;
            if (lockTimeoutStatus3 != null) {
                lockTimeoutStatus3.setText(R.string.timeout_5_min);
            }
        }

        if (menuItem.getItemId() == R.id.rb_10_min) {
            activity.setDelayedLockMode(intent, (long)600000);
            final TextView lockTimeoutStatus = activity.lockTimeoutStatus;
            if (lockTimeoutStatus != null) {
                lockTimeoutStatus.setText(R.string.timeout_10_min);
            }
        }

        if (menuItem.getItemId() == R.id.rb_30_min) {
            activity.setDelayedLockMode(intent, (long)1800000);
            final TextView lockTimeoutStatus = activity.lockTimeoutStatus;
            if (lockTimeoutStatus != null) {
                lockTimeoutStatus.setText(R.string.timeout_30_min);
            }
        }
        // Returns false for every item, whether or not a branch matched.
        return false;
    }

    public MenuItemClickListener(final SettingActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}

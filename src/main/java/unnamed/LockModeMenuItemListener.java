package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;

/**
 * Applies the unlock mode picked in the popup: PIN or pattern. When a password of that kind is
 * already stored, the lock type switches at once. Otherwise the current password is checked
 * first, and the activity's result 1221 (PIN) or 1217 (pattern) starts setting up the new one.
 */
public final class LockModeMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final SettingActivity activity;

    public LockModeMenuItemListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int lockType;
        String password;
        int requestCode;
        if (menuItem.getItemId() == R.id.rb_pin) {
            lockType = 0;
            password = activity.prefs.pinPassword();
            requestCode = 1221;
        } else if (menuItem.getItemId() == R.id.rb_pattern) {
            lockType = 1;
            password = activity.prefs.patternPassword();
            requestCode = 1217;
        } else {
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Intent intent = new Intent(activity, SetupPasswordActivity.class);
            intent.putExtra("k_change_secret_num_app", true);
            activity.startActivityForResult(intent, requestCode);
            return true;
        }
        Prefs prefs = activity.prefs;
        prefs.setLockType(lockType);
        // Reloads the theme of the new lock type and tells the lock service.
        ThemeManager.instance().switchTheme();
        activity.lockType = lockType;
        if (lockType == 1) {
            activity.lockModeStatus.setText(R.string.pattern);
            activity.passcodeModeText.setText(R.string.pattern_passcode);
            activity.complexLevel = prefs.getPatternComplexLevel();
        } else {
            activity.lockModeStatus.setText(R.string.pin);
            activity.passcodeModeText.setText(R.string.pin_passcode);
            activity.complexLevel = prefs.getPinComplexLevel();
        }
        activity.updateComplexLevelText();
        return true;
    }
}

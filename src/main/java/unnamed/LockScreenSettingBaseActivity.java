/*
 * Settings screen for the lock screen. onCreate reads the stored preferences, sets each switch and
 * option group to match, and then attaches listeners; onCheckedChanged writes changes back to
 * Prefs and updates the dependent views. The password switch, the system-password group and the
 * theme text colours follow the lock screen switch, and turning that switch off also turns off and
 * disables the password option. The system-password group is hidden unless the keyguard reports a
 * secure lock. On Xiaomi or Redmi devices a dialog asks for the show-on-lock-screen permission
 * until it has been accepted.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.activityimpl.LockScreenSettingActivityAppLock;

import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.pref.Prefs;

/**
 * Base activity for the lock screen settings screen.
 */
public abstract class LockScreenSettingBaseActivity extends BaseActivity2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * Protect-lock-screen switch. Its changes go to LockScreenToggleListener, not to
     * onCheckedChanged.
     */
    public SwitchCompat protectSwitch;
    /**
     * Password row, enabled only while the lock screen is on.
     */
    public View ctgroupSetPassword;

    public ConstraintLayout offSysPasswordGroup;
    public ConstraintLayout themeGroup;
    /**
     * Master lock screen switch. Its state decides whether the password and system-password
     * options are usable.
     */
    public SwitchCompat lockSreenSwitchCompat;
    public SwitchCompat passwordSwitch;
    public TextView systemPasswordTitle;
    public TextView themeDesc;
    public TextView themeTitle;
    public TextView passwordTitle;
    public TextView passwordDesc;


    public FrameLayout adContainer;

    @Override public int layout() {
        return R.layout.activity_lockscreen_setting;
    }

    @Override
    public void onToolBarClick() { onBackPressed(); }

    /**
     * Handles the lock screen switch and the lock screen password switch: stores the new state
     * in prefs and enables or disables the dependent options.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
        // The id tells which switch fired, because the master switch and the password switch share
        // this listener.
        if (compoundButton.getId() == R.id.sc_lock_screen) {
            // Enabling on API 23+ without READ_PHONE_STATE shows the permission dialog. The
            // preference below is saved whatever is chosen in that dialog.
            if (ischeck && ContextCompat.checkSelfPermission(LockScreenSettingBaseActivity.this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    && android.os.Build.VERSION.SDK_INT >= 23) {
                CustomizeDialog dialog = new CustomizeDialog(LockScreenSettingBaseActivity.this);
                dialog.setNegativeButtonRes(R.string.grant_permission);
                dialog.setMessageRes(R.string.permission_read_desc);
                dialog.setPositiveButtonRes(R.string.allow);
                dialog.setTitleRes(R.string.cancel);
                dialog.listener = new PhoneStatePermissionListener(this);
                dialog.showDialog();
            }
            Prefs.getInstance(LockScreenSettingBaseActivity.this).enabledLockscreen(ischeck);

            AppUtils.applyTextColors(this, ischeck, passwordTitle, passwordDesc);
            AppUtils.applyTextColors(this, ischeck, themeTitle, themeDesc);

            // nếu đang tắt thì phải bật lên
            if (ischeck) {
                // Turning the lock screen on also turns the password option on and saves that,
                // rather than restoring its previous value.
                passwordSwitch.setEnabled(true);
                passwordSwitch.setChecked(true);
                offSysPasswordGroup.setEnabled(true);
                themeGroup.setEnabled(true);
                ctgroupSetPassword.setEnabled(true);
                passwordSwitch.setTextColor(getResources().getColor(R.color.black));
                systemPasswordTitle.setTextColor(getResources().getColor(R.color.black));
                Prefs.getInstance(this).enabledPasswordOnLockscreen(true);

            } else {
                // Turning the lock screen off forces the password preference to false as well.
                passwordSwitch.setEnabled(false);
                passwordSwitch.setChecked(false);
                Prefs.getInstance(this).enabledPasswordOnLockscreen(false);

                offSysPasswordGroup.setEnabled(false);
                ctgroupSetPassword.setEnabled(false);
                systemPasswordTitle.setTextColor(getResources().getColor(R.color.black_40));
                passwordSwitch.setTextColor(getResources().getColor(R.color.black_40));
            }

            // Sends the new state to receivers of this action through the LockScreenEnabled
            // boolean extra.
            Intent t = new Intent("applock_action_lockscreen_enable");
            t.putExtra("LockScreenEnabled", ischeck);
            sendBroadcast(t);

        } else if (compoundButton.getId() == R.id.sc_lock_screen_psw){
            // The password switch only stores its state here; whether it is enabled is set by the
            // master-switch branch.
            Prefs.getInstance(this).enabledPasswordOnLockscreen(ischeck);
        }
    }


    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.safe_lockscreen);

        passwordTitle = findViewById(R.id.tv_lock_screen_pass_title);
        passwordDesc = findViewById(R.id.tv_lock_screen_pass_desc);

        adContainer = findViewById(R.id.view_container_ad);

        offSysPasswordGroup = findViewById(R.id.ct_group_off_syspass);
        systemPasswordTitle = findViewById(R.id.tv_title_turn_off_sys);
        offSysPasswordGroup.setOnClickListener(new SystemPasswordClickListener(this));

        themeGroup = findViewById(R.id.ct_group_theme_lockscreen);
        themeTitle = findViewById(R.id.tv_theme_title);
        themeDesc = findViewById(R.id.tv_theme_desc);
        // The cast needs this activity to be a LockScreenSettingActivityAppLock at run time; any
        // other subclass throws ClassCastException here.
        LockScreenSettingActivityAppLock lock = (LockScreenSettingActivityAppLock) this;
        themeGroup.setOnClickListener(new ThemeClickListener(lock));

        // init lock screen
        lockSreenSwitchCompat = findViewById(R.id.sc_lock_screen);
        ConstraintLayout lockScreenLayout = findViewById(R.id.ct_group_lock_screen);
        // Despite its name, this holds the lock screen setting, not the password setting.
        boolean isEnabledPassword = Prefs.getInstance(LockScreenSettingBaseActivity.this).isEnabledLockscreen();
        // The saved state is applied before the listener is attached, so restoring it neither runs
        // onCheckedChanged nor sends the broadcast.
        lockSreenSwitchCompat.setChecked(isEnabledPassword);
        lockScreenLayout.setOnClickListener(new LockScreenClickListener(this));
        lockSreenSwitchCompat.setOnCheckedChangeListener(this);


        // system password
        passwordSwitch = findViewById(R.id.sc_lock_screen_psw);
        ctgroupSetPassword = findViewById(R.id.ct_group_password);
        // With the lock screen off, the password preference is reset to false each time the screen
        // opens, so it matches the disabled switch.
        if (!isEnabledPassword) {
            passwordSwitch.setChecked(false);
            passwordSwitch.setEnabled(false);
            ctgroupSetPassword.setEnabled(false);
            passwordSwitch.setTextColor(getResources().getColor(R.color.black_40));
            passwordTitle.setTextColor(getResources().getColor(R.color.black_40));
            systemPasswordTitle.setTextColor(getResources().getColor(R.color.black_40));
            themeTitle.setTextColor(getResources().getColor(R.color.black_40));

            Prefs.getInstance(this).enabledPasswordOnLockscreen(false);
            offSysPasswordGroup.setEnabled(false);
            passwordSwitch.setTextColor(getResources().getColor(R.color.black_40));

        } else {
            // Only when the lock screen is on is the stored password setting shown.
            passwordSwitch.setChecked(
                    Prefs.getInstance(LockScreenSettingBaseActivity.this).isEnabledPasswordOnLockscreen());
        }
        // Attached after the initial setChecked calls, for the same reason as the master switch.
        passwordSwitch.setOnCheckedChangeListener(this);
        ctgroupSetPassword.setOnClickListener(new PasswordClickListener(this));
        boolean isSecurity = false;
        // Any failure while asking KeyguardManager leaves isSecurity false, which hides the
        // system-password group below.
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                isSecurity = keyguardManager.isKeyguardSecure();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // nếu hệ thống k trả về secure
        if (!isSecurity) {
            offSysPasswordGroup.setVisibility(View.GONE);
        }

        // protect lock screen
        ConstraintLayout autoStart = findViewById(R.id.ct_group_protect_lockscreen);
        protectSwitch = findViewById(R.id.sc_protect_screen);
        boolean checked = Prefs.getInstance(LockScreenSettingBaseActivity.this).isLockScreenProtected();
        protectSwitch.setChecked(checked);
        autoStart.setOnClickListener(new CheckToggleClickListener(this));
        protectSwitch.setOnCheckedChangeListener(new LockScreenToggleListener(this));

        /*
         Xiaomi, Redmi: ask for the "Show On Lock Screen" permission unless it was accepted.
        */
        String brand = Build.BRAND.toLowerCase();
        // Returns early unless the brand contains xiaomi or redmi and the permission has not been
        // accepted yet. For other brands the dialog never appears.
        if (!(brand.contains("xiaomi") || brand.contains("redmi")) || Prefs.getInstance(LockScreenSettingBaseActivity.this).isAcceptShowOnLockScreenXiaomi()) {
            return;
        }

        CustomizeDialog dialogShowOnLockScreen = new CustomizeDialog(LockScreenSettingBaseActivity.this);
        dialogShowOnLockScreen.setNegativeButtonRes(R.string.grant_permission);
        dialogShowOnLockScreen.setMessageRes(R.string.lock_screen_show_on_lockscreen_premission);
        dialogShowOnLockScreen.setPositiveButtonRes(R.string.allow);
        dialogShowOnLockScreen.setTitleRes(R.string.cancel);
        dialogShowOnLockScreen.listener = new ShowOnLockScreenDialogListener(this);
        dialogShowOnLockScreen.showDialog();
    }
}

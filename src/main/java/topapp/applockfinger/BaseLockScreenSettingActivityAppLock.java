/*
 * Settings screen for the lock screen feature. A master switch turns it on or off, and the
 * password switch, the turn-off-system-lock row and the theme row are enabled or greyed out to
 * match it. Initial states are read from PrefsUtils. The master and password switches write back
 * to PrefsUtils, and the master switch also broadcasts its new state. Tapping a row flips its
 * switch, so row taps and switch taps follow the same listener path, and subclasses supply the
 * theme click handler and the ad setup.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.KeyguardManager;
import android.content.Context;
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

import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.TurnOffSysClickListener;
import unnamed.ProtectCheckedListener;
import unnamed.ContextColors;
import unnamed.PhonePermissionRequester;

public abstract class BaseLockScreenSettingActivityAppLock extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private ConstraintLayout ctGroupTheme;
    private TextView tvTitleTheme;
    private View ctGroupPassWord;
    private FrameLayout flContainerAd;
    private SwitchCompat scLockScreenPsw;
    private SwitchCompat scLockScreen;
    private SwitchCompat scProtected;
    private TextView tvLockScreenPsw;
    private ConstraintLayout ctTurnOffSys;
    private TextView tvTurnOffSys;
    private ConstraintLayout ctGroupProtect;

    private void initLockScreen() {
        tvTitle.setText(R.string.safe_lockscreen);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIcon(R.drawable.ic_back_black_appstyle);
        }

        flContainerAd = findViewById(R.id.view_container_ad);


        tvLockScreenPsw = findViewById(R.id.tv_title_lock_screen_psw);
        ctTurnOffSys = findViewById(R.id.ct_group_off_syspass);
        tvTurnOffSys = findViewById(R.id.tv_title_turn_off_sys);
        ctTurnOffSys.setOnClickListener(new TurnOffSysClickListener(this));
        ctGroupTheme = findViewById(R.id.ct_group_theme_lockscreen);
        tvTitleTheme = findViewById(R.id.tv_title_theme);

        ctGroupTheme.setOnClickListener(getChangeThemClick());

        scLockScreen = findViewById(R.id.sc_lock_screen);

        ConstraintLayout ctLockScreen = findViewById(R.id.ct_group_lock_screen);

        boolean isEnabledLockscreen = PrefsUtils.getInstance(this).isEnabledLockscreen();
        // The switch gets its stored state before its listener is attached, so loading the state
        // does not write prefs or broadcast.
        scLockScreen.setChecked(isEnabledLockscreen);
        ctLockScreen.setOnClickListener(v -> {
            boolean isMode = scLockScreen.isChecked();
            scLockScreen.setChecked(!isMode);
        });
        scLockScreen.setOnCheckedChangeListener(this);

        scLockScreenPsw = findViewById(R.id.sc_lock_screen_psw);
        ctGroupPassWord = findViewById(R.id.ct_group_password);
        // With the lock screen off, the password option is forced off both on screen and in prefs,
        // so a stored true does not survive. With it on, the stored password setting is shown.
        if (!isEnabledLockscreen) {
            scLockScreenPsw.setChecked(false);
            scLockScreenPsw.setEnabled(false);
            ctGroupPassWord.setEnabled(false);
            scLockScreenPsw.setTextColor(getResources().getColor(R.color.secondary_text));
            tvLockScreenPsw.setTextColor(getResources().getColor(R.color.secondary_text));
            tvTurnOffSys.setTextColor(getResources().getColor(R.color.secondary_text));

            tvTitleTheme.setTextColor(getResources().getColor(R.color.secondary_text));
            PrefsUtils.getInstance(this).enabledPasswordOnLockscreen(false);
            ctTurnOffSys.setEnabled(false);
            scLockScreenPsw.setTextColor(getResources().getColor(R.color.secondary_text));
        } else {
            boolean isEnabledPsw = PrefsUtils.getInstance(this).isEnabledPasswordOnLockscreen();
            scLockScreenPsw.setChecked(isEnabledPsw);
        }
        scLockScreenPsw.setOnCheckedChangeListener(this);
        ctGroupPassWord.setOnClickListener(v -> {
            boolean isModePsw = scLockScreenPsw.isChecked();
            scLockScreenPsw.setChecked(!isModePsw);
        });
        // Hides the turn-off-system-lock row when the device has no secure keyguard, such as no
        // PIN, pattern or password.
        if (!isKeyguardSecure2()) {
            ctTurnOffSys.setVisibility(View.GONE);
        }
        // Asks for phone-state permission once. The flag is set right after the first attempt,
        // whether or not the permission was granted.
        if (isEnabledLockscreen && !PrefsUtils.getInstance(this).isShowPermissionPhone()) {
            initPermisstionReadPhoneState();
            PrefsUtils.getInstance(BaseLockScreenSettingActivityAppLock.this).setShowPermissionPhone(true);
        }
    }

    /**
     * Does nothing if the permission is already granted. From Android M on,
     * PhonePermissionRequester asks at runtime; below M, only the shown flag is recorded.
     */
    private void initPermisstionReadPhoneState() {
        int checkPermissionPhonestate = ContextColors.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
        boolean isPermissionGanted = checkPermissionPhonestate == PackageManager.PERMISSION_GRANTED;
        if (!isPermissionGanted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new PhonePermissionRequester(this).request();
            } else {
                PrefsUtils.getInstance(this).setShowPermissionPhone(true);
            }
        }
    }

    private void initProtectLockScreen() {
        ctGroupProtect = findViewById(R.id.ct_group_protect_lockscreen);
        scProtected = findViewById(R.id.sc_protect_screen);
        boolean isMode = PrefsUtils.getInstance(this).isLockScreenProtected();
        scProtected.setChecked(isMode);
        ctGroupProtect.setOnClickListener(v -> {
            boolean isCheck = scProtected.isChecked();
            scProtected.setChecked(!isCheck);
        });
        scProtected.setOnCheckedChangeListener(new ProtectCheckedListener(this));
    }

    /**
     * Turning on only re-enables the dependent rows; the password switch stays off until the user
     * checks it. Turning off also unchecks the password switch and stores false for it.
     */
    private void initViewChild(boolean isTurnOn) {
        if (isTurnOn) {
            scLockScreenPsw.setEnabled(true);
            ctTurnOffSys.setEnabled(true);
            ctGroupTheme.setEnabled(true);
            ctGroupPassWord.setEnabled(true);
            scLockScreenPsw.setTextColor(getResources().getColor(R.color.primary_text));
            tvTurnOffSys.setTextColor(getResources().getColor(R.color.primary_text));
            tvTitleTheme.setTextColor(getResources().getColor(R.color.primary_text));
            tvLockScreenPsw.setTextColor(getResources().getColor(R.color.primary_text));
        } else {
            scLockScreenPsw.setEnabled(false);
            scLockScreenPsw.setChecked(false);
            PrefsUtils.getInstance(BaseLockScreenSettingActivityAppLock.this).enabledPasswordOnLockscreen(false);
            ctTurnOffSys.setEnabled(false);
            ctGroupPassWord.setEnabled(false);
            tvTurnOffSys.setTextColor(getResources().getColor(R.color.secondary_text));
            tvTitleTheme.setTextColor(getResources().getColor(R.color.secondary_text));
            tvLockScreenPsw.setTextColor(getResources().getColor(R.color.secondary_text));
            scLockScreenPsw.setTextColor(getResources().getColor(R.color.secondary_text));
        }
    }

    public void backHome() {
        finish();
    }

    public abstract View.OnClickListener getChangeThemClick();

    public abstract void initAd();

    public FrameLayout getFlContainerAd() {
        return flContainerAd;
    }

    @Override
    public void initView() {
        super.initView();
        initLockScreen();
        initProtectLockScreen();
        initAd();
    }

    /**
     * Returns false if the keyguard service call throws, which leads initLockScreen to hide the
     * turn-off-system-lock row.
     */
    public boolean isKeyguardSecure2() {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager.isKeyguardSecure();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        backHome();
    }

    /**
     * Enabling the lock screen first requests phone-state permission. The new value is then saved,
     * the dependent rows are updated, and the value is broadcast under LockScreenEnabled.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (compoundButton.getId() == R.id.sc_lock_screen) {
            if (isCheck) {
                initPermisstionReadPhoneState();
            }
            PrefsUtils.getInstance(this).enabledLockscreen(isCheck);
            initViewChild(isCheck);
            Intent intent = new Intent("topapp_applockfinger_action_lockscreen_enable");
            intent.putExtra("LockScreenEnabled", isCheck);
            sendBroadcast(intent);
        } else if (compoundButton.getId() == R.id.sc_lock_screen_psw) {
            PrefsUtils.getInstance(BaseLockScreenSettingActivityAppLock.this).enabledPasswordOnLockscreen(isCheck);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initView runs after setContentView because it finds views in
        // activity_lockscreen_setting.
        initWindowFullScreen();
        super.onCreate(bundle);
        setContentView(R.layout.activity_lockscreen_setting);
        initView();
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }
}

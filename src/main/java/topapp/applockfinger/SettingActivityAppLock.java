/*
 * Settings screen for the app lock: initView and onCreate read each stored option from PrefsUtils
 * into radio buttons, switches and labels. User changes come back through onClick (radio buttons
 * and rows) and onCheckedChanged (switches), which write the new value to PrefsUtils and, for lock
 * mode, vibration, stealth mode and fingerprint, also send a broadcast intent. onResume re-reads
 * fingerprint, lock type, device admin, mail and secret-number state, so values changed by the
 * activities and dialogs opened from here show on return. onCreate must run initView and assign
 * complexLevelDescText before updateComplexLevelText is called, and onResume relies on every view
 * field set in those two methods.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import topapp.applockfinger.dialog.BottomPermissionXiaomiDialog;
import topapp.applockfinger.dialog.SetFingerprintDialog;
import topapp.applockfinger.features.lockscreen.fingerprint.FingerprintAuthHelper;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.ComplexLevelClickListener;
import unnamed.DeviceAdminClickListener;
import unnamed.DeviceAdminUtils;
import unnamed.DelayDialog;
import unnamed.DelayDismissListener;
import unnamed.FingerprintDialogListener;
import unnamed.MailClickListener;
import unnamed.OverlayGuideView;
import unnamed.OverlayLayoutPost;
import unnamed.OverlayTouchListener;
import unnamed.PasscodeModeClickListener;
import unnamed.PermissionChecker;
import unnamed.PermissionDialogListener;
import unnamed.SecretNumDialog;
import unnamed.SupportActionBarWrapper;

public class SettingActivityAppLock extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Stored lock mode that selects the default radio button; initView maps 1 to screen on/off and
     * 2 to delay.
     */
    public static final int DEFAULT_MODE;
    public SwitchCompat mFingerprintSwitch;
    public AppCompatRadioButton mPinRadio, mPatternRadio;
    /**
     * Created only when the device supports fingerprints, so it stays null otherwise;
     * onCheckedChanged checks for that.
     */
    public BottomPermissionXiaomiDialog mPermissionDialog;
    /**
     * Read in onResume: when true, the acceptance is written to PrefsUtils there.
     */
    public boolean permissionXiaomiAccepted = false;
    /**
     * Cached by updateComplexLevelText: 1 means pattern, any other value is treated as PIN.
     */
    public int lockType;
    public int complexLevel;
    public RelativeLayout complexLevelLayout;
    public TextView complexLevelDescText;
    public View alertIcon;
    public TextView passcodeModeText;
    public View dotView;
    public TextView luckyMailText;
    public TextView mailDescText;
    public ImageView vipIcon;
    public ImageView vipEmailIcon;
    /**
     * Like mPermissionDialog, only built when fingerprint hardware is supported.
     */
    public SetFingerprintDialog mFingerprintDialog;
    /**
     * Uses a click listener rather than a checked-change listener, so the setChecked call in
     * onResume does not fire any handler.
     */
    public SwitchCompat deviceAdminSwitch;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Always passes complex level 0 to the password screen.
     */
    public void startPasswordSetup(final int lockType, boolean isPasswordMode, boolean isThemeChanged, int preTheme) {
        startChangePassword(lockType, isPasswordMode, isThemeChanged, preTheme, 0);
    }

    /**
     * Starts ChangePasswordActivityAppLock with the lock type (0 PIN, 1 pattern), the set-up flag,
     * the theme id to restore, the restore flag and the complex level as extras.
     */
    public void startChangePassword(final int lockType, final boolean isSettingPassword, boolean isThemeChanged, int preTheme, int level) {
        Intent intent = new Intent(SettingActivityAppLock.this, ChangePasswordActivityAppLock.class);
        intent.putExtra("intent_mode", lockType);
        intent.putExtra("intent_setUp", isSettingPassword);
        intent.putExtra("intent_pre_theme_id", preTheme);
        intent.putExtra("intent_restore_theme", isThemeChanged);
        intent.putExtra("intent_complex_level", level);
        startActivity(intent);
    }


    /**
     * Each switch gets its stored value before its listener is attached, so setting the initial
     * state never reaches onCheckedChanged.
     */
    @Override
    public void initView() {
        super.initView();
        this.tvTitle.setText(R.string.setting);

        SupportActionBarWrapper supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setNavigationIcon(R.drawable.ic_back_black_appstyle);
        }
        this.tvTitle = findViewById(R.id.tv_title);
        AppCompatRadioButton mDefaultRadio = findViewById(R.id.rb_default);
        AppCompatRadioButton mOnOffRadio = findViewById(R.id.rb_screen_on_off);
        AppCompatRadioButton mDelayRadio = findViewById(R.id.rb_delay);
        // 0 checks the default radio, 1 screen on/off, 2 delay; any other stored value leaves all
        // three unchecked.
        int lockMode = PrefsUtils.getInstance(this).lockMode();
        if (lockMode != DEFAULT_MODE) {
            switch (lockMode) {
                case 1:
                    mOnOffRadio.setChecked(true);
                    break;
                case 2:
                    mDelayRadio.setChecked(true);
                    break;
            }
        } else {
            mDefaultRadio.setChecked(true);
        }
        // Radio buttons use click listeners, so programmatic setChecked here and in onResume does
        // not trigger onClick.
        mDefaultRadio.setOnClickListener(this);
        mOnOffRadio.setOnClickListener(this);
        mDelayRadio.setOnClickListener(this);
        SwitchCompat mLockNewAppSwitch = findViewById(R.id.sc_app_added);
        mLockNewAppSwitch.setChecked(PrefsUtils.getInstance(this).getPreLockInstallApp());
        mLockNewAppSwitch.setOnCheckedChangeListener(this);

        SwitchCompat mVibrateSwitch = findViewById(R.id.sc_vibrate);
        mVibrateSwitch.setChecked(PrefsUtils.getInstance(this).enabledVibrate());
        mVibrateSwitch.setOnCheckedChangeListener(this);

        // The alert icon is visible exactly when device admin is inactive; onResume repeats this
        // check.
        boolean isActive = DeviceAdminUtils.isDeviceAdminActive(this);
        alertIcon = findViewById(R.id.iv_alert);
        alertIcon.setVisibility(isActive ? View.GONE : View.VISIBLE);

        deviceAdminSwitch = findViewById(R.id.sc_device_admin);
        deviceAdminSwitch.setChecked(isActive);
        deviceAdminSwitch.setOnClickListener(new DeviceAdminClickListener(this));

        SwitchCompat mHidePatternSwitch = findViewById(R.id.sc_hide_pattern);
        mHidePatternSwitch.setChecked(PrefsUtils.getInstance(this).isInStealthMode());
        mHidePatternSwitch.setOnCheckedChangeListener(this);
        SwitchCompat mShowRandomKeyboard = findViewById(R.id.sc_random_key);
        mShowRandomKeyboard.setChecked(PrefsUtils.getInstance(this).isEnabledRandomKeyboard());
        mShowRandomKeyboard.setOnCheckedChangeListener(this);
        passcodeModeText = findViewById(R.id.tv_mode_passcode);
        passcodeModeText.setOnClickListener(new PasscodeModeClickListener(this));
        mFingerprintSwitch = findViewById(R.id.sc_fingerprint);

        // Without fingerprint support the switch is hidden and neither dialog is created. With
        // support but no enrolled fingerprint, the switch and the stored flag are both forced off,
        // whatever was saved before.
        if (FingerprintAuthHelper.instance(this).checkSupportFingerprint()) {
            if (!FingerprintAuthHelper.instance(this).hasEnrolledFingerprints()) {
                mFingerprintSwitch.setChecked(false);
                PrefsUtils.getInstance(this).enabledFingerPrint(false);
            } else {
                mFingerprintSwitch.setChecked(PrefsUtils.getInstance(this).isEnabledFingerprint());
            }
            mFingerprintSwitch.setVisibility(View.VISIBLE);
            mFingerprintSwitch.setOnCheckedChangeListener(this);
            mPermissionDialog = new BottomPermissionXiaomiDialog();
            mPermissionDialog.setCancelable(false);
            mPermissionDialog.setPermissionDialogListener(new PermissionDialogListener(this));
            mFingerprintDialog = new SetFingerprintDialog(this, new FingerprintDialogListener(this));
        } else {
            mFingerprintSwitch.setVisibility(View.GONE);
        }

        mPinRadio = findViewById(R.id.rb_pin);
        mPatternRadio = findViewById(R.id.rb_pattern);
        // 0 checks PIN and 1 checks pattern; other values leave both unchecked.
        int type = PrefsUtils.getInstance(this).lockType();
        switch (type) {
            case 0:
                mPinRadio.setChecked(true);
                break;
            case 1:
                mPatternRadio.setChecked(true);
                break;
        }
        mPinRadio.setOnClickListener(this);
        mPatternRadio.setOnClickListener(this);
        findViewById(R.id.ll_num).setOnClickListener(this);
        TextView mHasSetSecretNumText = findViewById(R.id.tv_lucky_num);
        dotView = findViewById(R.id.dot_view);
        // No secret number stored means the row offers "set" and shows the dot; once one exists it
        // offers "change" and the dot is hidden but keeps its space.
        boolean isShowCorner = TextUtils.isEmpty(PrefsUtils.getInstance(this).luckyNumber());
        mHasSetSecretNumText.setText(isShowCorner ? R.string.set_secret_num : R.string.change_secret_num);
        dotView.setVisibility(isShowCorner ? View.VISIBLE : View.INVISIBLE);

        // When launched with the AlertUninstallProtection extra, a guide overlay is placed over
        // the device admin row.
        if (getIntent() != null && getIntent().getBooleanExtra("AlertUninstallProtection", false)) {
            OverlayGuideView targetView = new OverlayGuideView(this);
            targetView.setTargetView(findViewById(R.id.rl_device_admin));

            // Wrap the decor view in a FrameLayout when it is not one already, so the guide overlay can be attached
            View decorView = getWindow().getDecorView();
            FrameLayout contentView;
            if (decorView instanceof FrameLayout) {
                contentView = (FrameLayout) decorView;
            } else {
                contentView = new FrameLayout(this);
                // The decor view is swapped for the new FrameLayout at the same child index and
                // with its old layout params, then re-added inside it filling the whole frame.
                ViewGroup decorParent = (ViewGroup) decorView.getParent();
                int index = decorParent.indexOfChild(decorView);
                decorParent.removeView(decorView);
                if (index >= 0) {
                    decorParent.addView(contentView, index, decorView.getLayoutParams());
                } else {
                    decorParent.addView(contentView, decorView.getLayoutParams());
                }
                contentView.addView(decorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Posted so the overlay step runs after the current initialization has finished.
            contentView.post(new OverlayLayoutPost(contentView, targetView));
            targetView.setOnTouchListener(new OverlayTouchListener(contentView, targetView));
        }
        View tvWhitelist = findViewById(R.id.tv_add_whitelist);
        tvWhitelist.setOnClickListener(this);
        // The whitelist entry is hidden unless PermissionChecker reports the recents-task
        // permission as allowed.
        if (!PermissionChecker.instance.isAllowRecentsTaskPermission()) {
            tvWhitelist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.sc_app_added) {
            PrefsUtils.getInstance(this).setPreLockInstallApp(isChecked);
        } else if (buttonView.getId() == R.id.sc_vibrate){
            PrefsUtils.getInstance(this).setEnabledVibrate(isChecked);
            Intent intent = new Intent("topapp_applockfinger_action_vibrate_enabled");
            intent.putExtra("VibrateEnabled", isChecked);
            sendBroadcast(intent);
        } else if (buttonView.getId() == R.id.sc_hide_pattern){
            PrefsUtils.getInstance(this).setInStealthMode(isChecked);
            Intent intent = new Intent("topapp_applockfinger_action_In_Stealth_Mode");
            intent.putExtra("InStealthMode", isChecked);
            sendBroadcast(intent);
        }else if (buttonView.getId() == R.id.sc_random_key){
            PrefsUtils.getInstance(this).setEnabledRandomKeyboard(isChecked);
        }  else if (buttonView.getId() == R.id.sc_fingerprint) {
            // Turning fingerprint on first needs an enrolled fingerprint, else the enroll prompt
            // opens; then the permission must have been accepted, else the bottom dialog opens. In
            // both cases the method returns before the preference is written or the broadcast is
            // sent. Turning it off always stores false and broadcasts.
            if (isChecked){
                if (!FingerprintAuthHelper.instance(this).hasEnrolledFingerprints()) {
                    mFingerprintDialog.showEnrollPrompt();
                    return;
                }
                if (mPermissionDialog != null && isChecked){
                    if (!PrefsUtils.getInstance(this).isAcceptPermissionXiaomi()){
                        mPermissionDialog.show(getSupportFragmentManager(), "BottomPermissionDialog");
                        return;
                    }
                }
            }
            PrefsUtils.getInstance(this).enabledFingerPrint(isChecked);
            sendBroadcast(new Intent("topapp_applockfinger_action_fingerprint"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof AppCompatRadioButton) {
            boolean isChecked = ((AppCompatRadioButton) v).isChecked();
            Intent intent = new Intent("topapp_applockfinger_action_switch_lock_mode");
            // Starts at 0, so the default radio stores and broadcasts mode 0 unchanged.
            int lockMode = 0;
            int id = v.getId();
            if (id == R.id.rb_screen_on_off) {
                if (isChecked) {
                    lockMode = 1;
                    PrefsUtils.getInstance(this).setLockMode(lockMode);
                    intent.putExtra("topapp_applockfinger_action_switch_lock_mode_key", lockMode);
                    sendBroadcast(intent);
                }
            } else if (id == R.id.rb_default) {
                if (isChecked) {
                    PrefsUtils.getInstance(this).setLockMode(lockMode);
                    intent.putExtra("topapp_applockfinger_action_switch_lock_mode_key", lockMode);
                    sendBroadcast(intent);
                }
            } else if (id == R.id.rb_delay) {
                if (isChecked) {
                    // Nothing is stored here for the delay mode; the prepared intent and the
                    // dialog are handed to DelayDismissListener, which runs when the dialog
                    // closes.
                    DelayDialog delayDialog = new DelayDialog(this);
                    delayDialog.show();
                    delayDialog.setOnDismissListener(new DelayDismissListener(this, intent, delayDialog));
                }
            }
        }
        if (v instanceof AppCompatRadioButton) {
            boolean isChecked = ((AppCompatRadioButton) v).isChecked();
            int id = v.getId();
            if (id == R.id.rb_pattern) {
                if (isChecked) {
                    // A pattern is treated as already set up when a non-empty pattern password is
                    // stored.
                    boolean isPattern = !TextUtils.isEmpty(PrefsUtils.getInstance(this).patternPassword());

                    if (isPattern) {
                        passcodeModeText.setText(R.string.pattern_passcode);
                        PrefsUtils.getInstance(this).setLockType(1);
                        ThemeManager.instance().reloadTheme();
                        updateComplexLevelText();
                    } else {
                        // Without a stored pattern, the current theme id is saved and the lock
                        // type is not changed. The password screen gets that id with the restore
                        // flag, and if setup is not completed, onResume rechecks the radio from
                        // the unchanged stored type.
                        int preTheme = ThemeManager.instance().getTheme().getId();
                        // Force the default pattern theme while the new pattern is set up
                        ThemeManager.instance().switchTheme(2);

                        startPasswordSetup(1, !isPattern, true, preTheme);
                    }
                }
            } else if (id == R.id.rb_pin) {
                if (isChecked) {
                    // Same flow as the pattern branch, using the PIN password, lock type 0 and
                    // theme 0.
                    boolean isPin = !TextUtils.isEmpty(PrefsUtils.getInstance(this).pinPassword());

                    if (isPin){
                        PrefsUtils.getInstance(this).setLockType(0);
                        ThemeManager.instance().reloadTheme();
                        passcodeModeText.setText(R.string.pin_passcode);
                        updateComplexLevelText();
                    }else {
                        int preTheme = ThemeManager.instance().getTheme().getId();
                        ThemeManager.instance().switchTheme(0);
                        startPasswordSetup(0, !isPin, true, preTheme);
                    }
                }
            }
        }

        // These two ids are not radio buttons, so they are handled after both radio blocks.
        if (v.getId() == R.id.ll_num) {
            SecretNumDialog dialog = new SecretNumDialog(this);
            dialog.show();
        } else if (v.getId() == R.id.tv_add_whitelist) {
            startActivity(new Intent(this, LockedInRecentsActivityAppLock.class));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initView();
        complexLevelLayout = findViewById(R.id.rl_complex_level);
        complexLevelDescText = findViewById(R.id.tv_complex_level_desc);
        vipIcon = findViewById(R.id.view_vip);
        updateComplexLevelText();
        complexLevelLayout.setOnClickListener(new ComplexLevelClickListener(this));
        View mailSettingLayout = findViewById(R.id.rl_mail);
        mailSettingLayout.setOnClickListener(new MailClickListener(this));
        luckyMailText = findViewById(R.id.tv_lucky_mail);
        mailDescText = findViewById(R.id.tv_mail_desc);
        vipEmailIcon = findViewById(R.id.view_vip_email);
    }


    /**
     * Reads the complex level for the stored lock type and shows it. Pattern 3 and 4 give "3*3"
     * and "4*4", any other value "5*5"; PIN 4 and 6 give the 4- and 6-digit strings, any other
     * value the 8-digit one. Example: lockType 0 with PIN level 6 shows digit_6_number.
     */
    public final void updateComplexLevelText() {
        PrefsUtils prefsUtils = PrefsUtils.getInstance(this);
        lockType = prefsUtils.lockType();
        if (lockType == 1) {
            complexLevel = prefsUtils.getPatternComplexLevel();
        } else {
            complexLevel = prefsUtils.getPinComplexLevel();
        }
        // Pattern shows the grid size, PIN shows the number of digits
        complexLevelDescText.setText(lockType == 1 ? (complexLevel == 3) ? "3*3" : (complexLevel == 4) ? "4*4" : "5*5" : (complexLevel == 4) ? getString(R.string.digit_4_number) : (complexLevel == 6) ? getString(R.string.digit_6_number) : getString(R.string.digit_8_number));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Premium and mail lookups are wrapped so that an exception is only printed and the rest
        // of onResume still runs.
        try {
            vipIcon.setVisibility(AppLockManager.instance(this).isUserActivePremium() ? View.GONE : View.VISIBLE);
            vipEmailIcon.setVisibility(AppLockManager.instance(this).isUserActivePremium() ? View.GONE : View.VISIBLE);
            // With no confirmation mail stored, the row offers to set one; otherwise it offers to
            // change it and shows the stored address as its description.
            boolean masUnset = TextUtils.isEmpty(PrefsUtils.getInstance(this).getUserMailConfirmation());
            luckyMailText.setText(masUnset ? R.string.set_verification_email : R.string.change_verification_email);
            mailDescText.setText(masUnset ? getString(R.string.setting_set_mail) : PrefsUtils.getInstance(this).getUserMailConfirmation());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fingerprint state is re-derived on every resume. Without a valid fingerprint the
        // switch and the flag are turned off; with one, a stored flag is broadcast.
        if (!FingerprintAuthHelper.instance(this).validFingerprint()) {
            // If the switch was on and its listener is attached, this setChecked also fires
            // onCheckedChanged, which stores false and broadcasts the fingerprint action.
            mFingerprintSwitch.setChecked(false);
            PrefsUtils.getInstance(this).enabledFingerPrint(false);
        } else if (PrefsUtils.getInstance(this).isEnabledFingerprint()) {
            sendBroadcast(new Intent("topapp_applockfinger_action_fingerprint"));
        }

        if (permissionXiaomiAccepted) PrefsUtils.getInstance(this).setAcceptPermissionXiaomi(true);

        // Re-checks the radio for the stored lock type and refreshes the passcode label and level
        // text, which undoes a radio selection whose password setup was not completed.
        int type = PrefsUtils.getInstance(this).lockType();
        switch (type) {
            case 0:
                mPinRadio.setChecked(true);
                passcodeModeText.setText(R.string.pin_passcode);
                updateComplexLevelText();
                break;
            case 1:
                mPatternRadio.setChecked(true);
                passcodeModeText.setText(R.string.pattern_passcode);
                updateComplexLevelText();
                break;
        }

        // Device admin can change outside this screen, so the switch and alert icon are re-read on
        // each resume.
        boolean isActive = DeviceAdminUtils.isDeviceAdminActive(this);
        deviceAdminSwitch.setChecked(isActive);
        alertIcon.setVisibility(isActive ? View.GONE : View.VISIBLE);

        // Refreshes only the dot; the set/change text of the secret-number row is not updated
        // here.
        boolean isShowCorner = TextUtils.isEmpty(PrefsUtils.getInstance(this).luckyNumber());
        dotView.setVisibility(isShowCorner ? View.VISIBLE : View.INVISIBLE);
    }

}

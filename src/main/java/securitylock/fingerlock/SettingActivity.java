/*
 * Settings screen that reads each option from Prefs, shows it and writes changes back, sending
 * in-app broadcasts for vibration, hidden pattern, fingerprint and lock mode. Switches are
 * restored from Prefs in onCreate before their listeners are attached. onResume re-reads lock
 * type, complexity, master code and verification mail, so the screen reflects changes made by the
 * screens it launched. Master code, timeout and mail changes first start SetupPasswordActivity for
 * a result. They continue in onActivityResult only on RESULT_OK, and the request code selects
 * which follow-up runs.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import securitylock.fingerlock.dialog.BottomPermissionXiaomiDialog;
import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.features.email.EmailConfirmActivity;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;

import launcher.hook.ActivityInjector;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ClickAction;
import unnamed.SwitchToggleListener;
import unnamed.ChangeSecretClickListener;
import unnamed.SettingClickListener;
import unnamed.LockModeMenuItemListener;
import unnamed.MenuItemClickListener;
import unnamed.PermissionDialogListener;
import unnamed.ComplexLevelClickListener;
import unnamed.BaseActivity2;
import unnamed.FlagHolder2;
import unnamed.MasterCodeDialog;
import unnamed.PremiumManager;
import unnamed.XiaomiPermissionDialogListener;

public class SettingActivity extends BaseActivity2 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int INITIAL_ZERO = 0;
    public TextView passcodeModeText;
    public ViewGroup lockTimeoutLayout;
    public ViewGroup unlockModeLayout;
    public TextView lockTimeoutStatus;
    public TextView lockModeStatus;
    public TextView complexLevelStatus;
    /**
     * Created once in onCreate; shown only after SetupPasswordActivity returns OK for request
     * 1219.
     */
    public PopupMenu lockTimeoutMenu;
    /**
     * Shown directly from the lock mode row, without a password step.
     */
    public PopupMenu lockModeMenu;
    public Prefs prefs;
    public TextView luckyMailText;
    public TextView premiumLabel;
    public TextView mailDescText;
    /**
     * 1: pattern
     * 0: pin
     */
    public int lockType;

    /**
     * Password length
     */
    public int complexLevel;

    public View luckyDotView;
    public View mailDotView;

    /**
     * Gets this activity as its listener only when the device supports fingerprints; setChecked
     * from onActivityResult or onResume then runs onCheckedChanged again.
     */
    public SwitchCompat fingerprintSwitch;
    /**
     * Stays null when fingerprints are unsupported, which the fingerprint branch of
     * onCheckedChanged checks for.
     */
    public BottomPermissionXiaomiDialog permissionDialog;

    /**
     * For PIN (lockType 0), complexLevel is the digit count and only 4, 6 and 8 have strings, so
     * any other value keeps the previous text. Any other lockType is treated as pattern, where the
     * value is the grid side; for example, 3 shows 3*3. lockType and complexLevel must be loaded
     * first, as onResume does.
     */
    public final void updateComplexLevelText() {
        if (lockType == 0) { //pin
            switch (complexLevel) {
                case 4:
                    complexLevelStatus.setText(getString(R.string.digit_4_number));
                    break;

                case 6:
                    complexLevelStatus.setText(getString(R.string.digit_6_number));
                    break;

                case 8:
                    complexLevelStatus.setText(getString(R.string.digit_8_number));
                    break;
            }
        } else { //pattern
            complexLevelStatus.setText(complexLevel + "*" + complexLevel);
        }
    }

    /**
     * Lock mode 2 means delayed relocking and matches the case 2 branch in onCreate, which maps
     * the stored delay back to a label; for example, dTime 60000 shows timeout_1_min. Prefs are
     * written before the broadcast, so the stored and sent values agree.
     */
    public final void setDelayedLockMode(Intent i, long dTime) {
        prefs.setLockMode(2);
        prefs.setLockDelay(dTime);
        i.putExtra("applock_action_switch_lock_mode_key", 2);
        i.putExtra("applock_action_delay_lock_time_key", dTime);
        i.setPackage(getPackageName());
        sendBroadcast(i);
    }

    /**
     * Open screen to change pattern/ pin code
     */
    public void startChangePasswordWithDefaults(int lockType, boolean setUp, boolean restoreTheme, int preThemeId, boolean setConfirmIgnore) {
        // Always passes 0 as the complex level to ChangePasswordActivity.
        this.startChangePasswordActivity(lockType, setUp, restoreTheme, preThemeId, 0, setConfirmIgnore);
    }

    /**
     * convenient open screen to change pattern/ pin code
     */
    public void startChangePasswordActivity(int lockType, boolean setUp, boolean restoreTheme, int preThemeId, int patternComplexLevel, boolean setConfirmIgnore) {
        Intent passwordIntent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
        passwordIntent.putExtra("applock_action_mode", lockType);
        passwordIntent.putExtra("applock_action_setUp", setUp);
        passwordIntent.putExtra("applock_action_pre_theme_id", preThemeId);
        passwordIntent.putExtra("applock_action_restore_theme", restoreTheme);
        passwordIntent.putExtra("applock_action_complex_level", patternComplexLevel);
        passwordIntent.putExtra("applock_action_setConfirmIgnore", setConfirmIgnore);
        // Results come back under request code 1222, which onActivityResult does not branch on;
        // onResume still refreshes the screen on return.
        this.startActivityForResult(passwordIntent, 1222);
    }

    //==============================================================================================
    //                                  BASE
    //==============================================================================================
    @Override
    public int layout() {
        return R.layout.activity_setting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1217 to 1223 each pick one follow-up, and every branch needs RESULT_OK, so
        // a cancelled password step does nothing. 1218 opens the master code dialog, 1223 the mail
        // confirmation and 1219 the timeout menu.
        super.onActivityResult(requestCode, resultCode, data);
        //change lucky num
        if (requestCode == 1218 && resultCode == RESULT_OK) {
            if (isFinishing()) return;
            // The isFinishing guard skips showing a dialog or starting a screen from an activity
            // that is already closing.
            MasterCodeDialog dialog = new MasterCodeDialog(SettingActivity.this);
            dialog.show();
        } else if (requestCode == 1223 && resultCode == RESULT_OK) {
            if (isFinishing()) return;
            Intent intent = new Intent(SettingActivity.this, EmailConfirmActivity.class);
            startActivity(intent);
        } else if (requestCode == 1219 && resultCode == RESULT_OK) {
            try {
                if (lockTimeoutMenu != null && !isFinishing())
                    lockTimeoutMenu.show();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        } else if (requestCode == 1220 && resultCode == RESULT_OK) {
            // Flipping the switch fires onCheckedChanged with the new value, so the fingerprint
            // logic there runs again rather than being repeated here.
            if (fingerprintSwitch != null)
                fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
        } else if (requestCode == 1221 && resultCode == RESULT_OK) {
            // The current theme ID is saved before the theme switch and passed as pre_theme_id
            // along with restoreTheme true. 1221 sets up a PIN (mode 0) under theme 0, and 1217
            // below sets up a pattern (mode 1) under theme 2.
            int preThemeId = ThemeManager.instance().getTheme().getId();
            ThemeManager.instance().switchTheme(0);
            startChangePasswordWithDefaults(0, true, true, preThemeId, true);
        }

        // A separate if rather than part of the chain above, but request codes are distinct, so at
        // most one follow-up runs.
        if (requestCode == 1217 && resultCode == RESULT_OK) {
            int preThemeId = ThemeManager.instance().getTheme().getId();
            ThemeManager.instance().switchTheme(2);
            startChangePasswordWithDefaults(1, true, true, preThemeId, true);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    //==============================================================================================
    //                                  Event
    //==============================================================================================
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean newVal) {
        // Each switch writes its own Prefs key. Only vibrate and hidden pattern also broadcast the
        // new value; the install and random keyboard switches only persist it.
        if (compoundButton.getId() == R.id.sc_app_added) {
            prefs.setPreLockInstallApp(newVal);
        } else if (compoundButton.getId() == R.id.sc_vibrate) {
            prefs.setEnabledVibrate(newVal);
            final Intent i = new Intent("applock_action_vibrate_enabled");
            i.setPackage(getPackageName());

            i.putExtra("VibrateEnabled", newVal);
            sendBroadcast(i);
        } else if (compoundButton.getId() == R.id.sc_hide_pattern) {
            prefs.setInStealthMode(newVal);
            final Intent i = new Intent("applock_action_In_Stealth_Mode");
            i.setPackage(getPackageName());

            i.putExtra("InStealthMode", newVal);
            sendBroadcast(i);
        } else if (compoundButton.getId() == R.id.sc_random_key) {
            prefs.setEnabledRandomKeyboard(newVal);
        } else if (compoundButton.getId() == R.id.sc_fingerprint) {
            // Turning the switch on without any enrolled fingerprint shows a dialog instead of
            // saving; the switch shows on while the stored flag is left as it was.
            if (newVal && !FingerprintAuthHelper.instance(this).hasEnrolledFingerprints()) {
                try {
                    CustomizeDialog customizeDialog = new CustomizeDialog(this);
                    customizeDialog.setNegativeButtonRes(R.string.title_setup_fingerprint);
                    customizeDialog.setMessageRes(R.string.dialog_set_fingerprint);
                    customizeDialog.setPositiveButtonRes(R.string.setup_fingerprint_accept);
                    customizeDialog.setTitleRes(R.string.cancel);
                    customizeDialog.listener = new PermissionDialogListener(this);
                    customizeDialog.showDialog();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            } else if (permissionDialog != null && newVal && !prefs.isAcceptPermissionXiaomi()) {
                permissionDialog.show(getSupportFragmentManager(), "BottomPermissionDialog");
            } else {
                // Only here is the fingerprint flag saved and announced; the broadcast carries no
                // extra value.
                prefs.enabledFingerPrint(newVal);
                sendBroadcast(new Intent("applock_action_fingerprint").setPackage(getPackageName()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        //===== Email confirm =====
        if (view.getId() == R.id.rl_mail) {
            // Non-premium users see a dialog and nothing else happens.
            if (!PremiumManager.instance.isPremium()) {
                ClickAction adDialog = new ClickAction(this);
                adDialog.showDialog();
                return;
            }

            // With no mail stored, setting one needs no password step; changing an existing one
            // goes through SetupPasswordActivity and continues only on its OK under request 1223.
            if (TextUtils.isEmpty(prefs.getUserMailConfirmation())) {
                Intent intent = new Intent(SettingActivity.this, EmailConfirmActivity.class);
                startActivity(intent);
            } else {
                Intent changeMailIntent = new Intent(SettingActivity.this, SetupPasswordActivity.class);
                changeMailIntent.putExtra("k_change_secret_num_app", true);
                startActivityForResult(changeMailIntent, 1223);
            }
        }
        //===== Change master =====
        else if (view.getId() == R.id.ll_num) {
            Intent changeNumIntent = new Intent(SettingActivity.this, SetupPasswordActivity.class);
            changeNumIntent.putExtra("k_change_secret_num_app", true);
            startActivityForResult(changeNumIntent, 1218);
        }
        //===== timeout =====
        else if (view.getId() == R.id.ll_app_locking_timeout) {
            // The timeout menu is never shown directly from here; it waits for request 1219 to
            // return OK.
            Intent intent = new Intent(SettingActivity.this, SetupPasswordActivity.class);
            intent.putExtra("k_change_secret_num_app", true);
            startActivityForResult(intent, 1219);
        }
        //===== Lock mode =====
        else if (view.getId() == R.id.ll_unlock_mode) {
            if (lockModeMenu != null) lockModeMenu.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);

        prefs = Prefs.getInstance(this);
        tvTitle.setText(R.string.setting);

        // Built once and passed to the timeout menu's listener, with this app as the only
        // recipient.
        Intent appLockTimeout = new Intent("applock_action_switch_lock_mode");
        appLockTimeout.setPackage(getPackageName());

        lockTimeoutLayout = findViewById(R.id.ll_app_locking_timeout);
        lockTimeoutLayout.setOnClickListener(this);

        unlockModeLayout = findViewById(R.id.ll_unlock_mode);
        unlockModeLayout.setOnClickListener(this);

        premiumLabel = findViewById(R.id.tvPremiumLabel);
        premiumLabel.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);

        lockTimeoutStatus = findViewById(R.id.tv_app_locking_timeout_status);
        lockModeStatus = findViewById(R.id.tv_lock_mode_status);
        complexLevelStatus = findViewById(R.id.tv_complex_level_status);
        findViewById(R.id.ll_complex_level).setOnClickListener(new ComplexLevelClickListener(SettingActivity.this));

        lockTimeoutMenu = new PopupMenu(this, lockTimeoutLayout, Gravity.START);
        lockTimeoutMenu.getMenuInflater().inflate(R.menu.menu_app_locking_timeout, lockTimeoutMenu.getMenu());
        lockTimeoutMenu.setOnMenuItemClickListener(new MenuItemClickListener(SettingActivity.this, appLockTimeout));
        // Lock modes are 0 to relock every time, 1 after the screen locks and 2 after the stored
        // delay. A delay other than the five listed values, or any other mode, leaves the status
        // text as the layout set it.
        int lockMode = prefs.lockMode();
        switch (lockMode) {
            case 0:
                if (lockTimeoutStatus != null)
                    lockTimeoutStatus.setText(R.string.lock_every_time);
                break;

            case 2:
                long delayTime = prefs.getLockDelay();

                if (delayTime == 30000L) {
                    if (lockTimeoutStatus != null)
                        lockTimeoutStatus.setText(R.string.timeout_30_sec);
                }

                if (delayTime == 60000L) {
                    if (lockTimeoutStatus != null)
                        lockTimeoutStatus.setText(R.string.timeout_1_min);
                }

                if (delayTime == 300000L) {
                    if (lockTimeoutStatus != null)
                        lockTimeoutStatus.setText(R.string.timeout_5_min);
                }

                if (delayTime == 600000L) {
                    if (lockTimeoutStatus != null)
                        lockTimeoutStatus.setText(R.string.timeout_10_min);
                }

                if (delayTime == 1800000L) {
                    if (lockTimeoutStatus != null)
                        lockTimeoutStatus.setText(R.string.timeout_30_min);
                }
                break;

            case 1:
                if (lockTimeoutStatus != null)
                    lockTimeoutStatus.setText(R.string.after_screen_locked);
                break;
        }

        lockModeMenu = new PopupMenu(this, unlockModeLayout, Gravity.START);
        lockModeMenu.getMenuInflater().inflate(R.menu.menu_lock_mode, lockModeMenu.getMenu());
        lockModeMenu.setOnMenuItemClickListener(new LockModeMenuItemListener(SettingActivity.this));

        // Each switch gets its stored value before its listener is attached, so restoring it does
        // not run onCheckedChanged and re-send broadcasts. The surrounding row is wired with a
        // SwitchToggleListener bound to the same switch.
        SwitchCompat autoLockSwitch = findViewById(R.id.sc_app_added);
        autoLockSwitch.setChecked(prefs.getPreLockInstallApp());
        autoLockSwitch.setOnCheckedChangeListener(this);
        View lockAutoView = findViewById(R.id.cl_app_added);
        lockAutoView.setOnClickListener(new SwitchToggleListener(autoLockSwitch));

        SwitchCompat vibrateSwitch = findViewById(R.id.sc_vibrate);
        vibrateSwitch.setChecked(prefs.enabledVibrate());
        vibrateSwitch.setOnCheckedChangeListener(this);
        View vibrateView = findViewById(R.id.cl_vibrate);
        vibrateView.setOnClickListener(new SwitchToggleListener(vibrateSwitch));

        View hidePatternView = findViewById(R.id.cl_hide_pattern);
        SwitchCompat hidePatternSwitch = findViewById(R.id.sc_hide_pattern);
        hidePatternSwitch.setChecked(prefs.isInStealthMode());
        hidePatternSwitch.setOnCheckedChangeListener(this);
        hidePatternView.setOnClickListener(new SwitchToggleListener(hidePatternSwitch));

        SwitchCompat rdKeyboardSwitch = findViewById(R.id.sc_random_key);
        rdKeyboardSwitch.setChecked(prefs.isEnabledRandomKeyboard());
        rdKeyboardSwitch.setOnCheckedChangeListener(this);
        View rdKeyboardView = findViewById(R.id.cl_random_keyboard);
        rdKeyboardView.setOnClickListener(new SwitchToggleListener(rdKeyboardSwitch));

        View passcodeLayout = findViewById(R.id.ll_mode_passcode);
        passcodeModeText = findViewById(R.id.tv_passcode_mode);
        passcodeLayout.setOnClickListener(new SettingClickListener(SettingActivity.this));

        View fingerprintView = findViewById(R.id.cl_enable_fingerprint);
        fingerprintSwitch = findViewById(R.id.sc_fingerprint);
        // Unsupported hardware hides the row, leaves the switch without a listener and leaves
        // permissionDialog null.
        if (FingerprintAuthHelper.instance(this).isSupportFingerprint()) {
            fingerprintView.setVisibility(View.VISIBLE);
            fingerprintView.setOnClickListener(new ChangeSecretClickListener(this));
            // With no enrolled fingerprint the stored flag is cleared too, before the listener is
            // attached, so no broadcast goes out.
            if (!FingerprintAuthHelper.instance(this).hasEnrolledFingerprints()) {
                fingerprintSwitch.setChecked(false);
                prefs.enabledFingerPrint(false);
            } else {
                fingerprintSwitch.setChecked(prefs.isEnabledFingerprint());
            }

            fingerprintSwitch.setOnCheckedChangeListener(this);

            permissionDialog = new BottomPermissionXiaomiDialog();
            // setCancelable(false) stops back presses and outside taps from dismissing the dialog.
            permissionDialog.setCancelable(false);
            permissionDialog.setPermissionDialogListener(new XiaomiPermissionDialogListener(this));

        } else {
            fingerprintView.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_num).setOnClickListener(this);

        TextView luckyNumText;
        luckyNumText = findViewById(R.id.tv_lucky_num);
        luckyDotView = findViewById(R.id.dot_view);
        // An empty master code switches the label to the create prompt and shows the dot; onResume
        // refreshes the dot but not this label.
        final boolean luckyNumberEmpty = TextUtils.isEmpty(prefs.luckyNumber());
        luckyNumText.setText(luckyNumberEmpty ? R.string.create_master_code : R.string.change_secret_num);
        luckyDotView.setVisibility(luckyNumberEmpty ? View.VISIBLE : View.INVISIBLE);

        findViewById(R.id.rl_mail).setOnClickListener(this);
        luckyMailText = findViewById(R.id.tv_lucky_mail);
        mailDescText = findViewById(R.id.tv_mail_desc);
        mailDotView = findViewById(R.id.dot_view_mail);
    }

    @Subscribe
    public void onPremiumActiveEvent(FlagHolder2 event) {
        // The event's contents are not read; any non-null event just rechecks premium status for
        // the label.
        if (event == null) return;
        premiumLabel.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume. When invalid, setChecked(false) clears the switch; if it was
        // on and a listener is attached, this also runs the saving branch of onCheckedChanged.
        // Otherwise an enabled fingerprint is announced again.
        if (!FingerprintAuthHelper.instance(this).validFingerprint()) {
            fingerprintSwitch.setChecked(false);
            prefs.enabledFingerPrint(false);
        } else if (prefs.isEnabledFingerprint()) {
            sendBroadcast(new Intent("applock_action_fingerprint").setPackage(getPackageName()));
        }

        // lockType 1 is pattern and any other value is PIN; the matching complex level is loaded
        // so updateComplexLevelText at the end shows the right format.
        lockType = prefs.lockType();
        if (lockType == 1) {
            lockModeStatus.setText(R.string.pattern);
            passcodeModeText.setText(R.string.pattern_passcode);
            complexLevel = prefs.getPatternComplexLevel();
        } else {
            lockModeStatus.setText(R.string.pin);
            passcodeModeText.setText(R.string.pin_passcode);
            complexLevel = prefs.getPinComplexLevel();
        }

        boolean luckyNumberEmpty = TextUtils.isEmpty(prefs.luckyNumber());
        luckyDotView.setVisibility(luckyNumberEmpty ? View.VISIBLE : View.INVISIBLE);
        // An empty stored mail shows the set prompts and the dot; otherwise the address itself is
        // shown as the description.
        boolean mailEmpty = TextUtils.isEmpty(prefs.getUserMailConfirmation());
        luckyMailText.setText(mailEmpty ? R.string.set_verification_email : R.string.change_verification_email);
        mailDescText.setText(mailEmpty ? getString(R.string.setting_set_mail) : prefs.getUserMailConfirmation());
        mailDotView.setVisibility(mailEmpty ? View.VISIBLE : View.INVISIBLE);
        updateComplexLevelText();
    }
}

/*
 * Lets the user set a new lock password after proving they know the current one. Intent extras
 * choose the lock type, whether verification is skipped, a complexity level, setup mode and theme
 * restoration. While passwordVerified is false, each pattern or PIN callback checks the entry
 * against the md5Hex stored in Prefs. After that it takes the new password twice, with
 * awaitingConfirm telling the first entry from the confirmation, and on a match saves it, returns
 * a result and finishes. Any pause closes the screen and, unless setup finished, restores the
 * earlier theme.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockPatternView;
import securitylock.fingerlock.views.LockPinView;

import unnamed.AppUtils;
import unnamed.BaseActivity2;

/**
 * Change Password Activity
 */
public class ChangePasswordActivity extends BaseActivity2 implements View.OnClickListener, LockPatternView.OnPatternListener, LockPinView.OnPinListener {
    public LockPatternView patternView;
    public LockPinView pinView;
    public TextView resetButton;
    public TextView guideText;

    /**
     * First entry of the new password, compared with the second. For a PIN this is the raw string;
     * for a pattern it is its string form, built by patternToStringForLevel when complexLevel is
     * above 0.
     */
    public String firstPassword;
    /**
     * String resources for the prompt, confirm prompt and mismatch message of the current lock
     * type; set in onCreate, and switched to the PIN set when setup mode moves from pattern to
     * PIN.
     */
    public int promptRes;
    public int confirmPromptRes;
    public int mismatchMessageRes;
    /**
     * True when the next entry is the first one of the new password; false while waiting for its
     * confirmation.
     */
    public boolean awaitingConfirm;
    /**
     * False until the current password is entered correctly, unless the caller passes
     * applock_action_setConfirmIgnore as true; onPause clears it.
     */
    public boolean passwordVerified;
    /**
     * Set once the new password is saved; while it is true, onPause and onBackPressed skip their
     * theme switches.
     */
    public boolean setupDone;
    public boolean setUpMode;
    /**
     * Values above 0 change how the new password is built: patterns use patternToStringForLevel,
     * and the PIN view gets this length. The level is also saved to Prefs on success.
     */
    public int complexLevel;
    public int previousThemeId;
    public boolean restoreTheme;

    @Override
    public int layout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        guideText = (TextView) findViewById(R.id.tv_guide);
        resetButton = (TextView) findViewById(R.id.tv_reset);
        Intent intent = getIntent();
        // The mode defaults to 1, the pattern branch; only 0 selects the PIN view. Only the chosen
        // view is looked up here, so the other view field stays null.
        int lockType = intent.getIntExtra("applock_action_mode", 1);
        setUpMode = intent.getBooleanExtra("applock_action_setUp", false);
        complexLevel = intent.getIntExtra("applock_action_complex_level", 0);
        passwordVerified = intent.getBooleanExtra("applock_action_setConfirmIgnore", false);

        if (lockType == 0) {
            this.pinView = (LockPinView) findViewById(R.id.pinView);
            this.pinView.setVisibility(View.VISIBLE);
            this.pinView.pinListener = this;
            this.promptRes = R.string.input_four_pin;
            this.confirmPromptRes = R.string.confirm_four_pin;
            this.mismatchMessageRes = R.string.pin_not_match;
        } else {
            this.patternView = (LockPatternView) findViewById(R.id.lockPatternView);
            this.patternView.setVisibility(View.VISIBLE);

            // Same sizing as the setup screen: both sides are set to 7/9 of the screen width.
            int len = (int) (7.0f * AppUtils.getScreenWidth(this) / 9.0f);
            ViewGroup.LayoutParams lparam = patternView.getLayoutParams();
            lparam.height = len;
            lparam.width = len;
            patternView.setLayoutParams(lparam);

            patternView.patternListener = this;
            this.promptRes = R.string.draw_locker_pattern;
            this.confirmPromptRes = R.string.draw_to_confirm;
            this.mismatchMessageRes = R.string.pattern_to_redraw;
        }

        // Without prior verification, the first prompt asks for the current password; otherwise it
        // goes straight to the new-password prompt.
        if (!passwordVerified) {
            guideText.setText(R.string.confirm_password_continue);
        } else {
            guideText.setText(this.promptRes);
        }
        this.resetButton.setOnClickListener(this);

        ImageView iv_wallpaper = findViewById(R.id.iv_wallpaper);
        // Wallpaper slot 0 uses the built-in drawable. Slots 1 and 2 load the stored image path
        // through Glide with the memory and disk caches turned off, so the file is read fresh each
        // time.
        int position = Prefs.getInstance(this).getWallpaperAtPosition();
        if (position == 0) {
            iv_wallpaper.setImageResource(R.drawable.pattern_2_bg);
        } else {
            String imagePath = "";
            if (position == 1) {
                imagePath = Prefs.getInstance(this).getSelectItemPath(1);
            }
            if (position == 2) {
                imagePath = Prefs.getInstance(this).getSelectItemPath(2);
            }
            Glide.with(this)
                    .load(imagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_wallpaper);
        }
        // Color.parseColor throws on a string it cannot parse; the parsed colour is applied to
        // both labels.
        int textcolor = Color.parseColor(Prefs.getInstance(this).getSlotTextColor(position));
        guideText.setTextColor(textcolor);
        resetButton.setTextColor(textcolor);

        restoreTheme = intent.getBooleanExtra("applock_action_restore_theme", false);
        // previousThemeId defaults to 2 when the extra is missing; onPause switches back to it if
        // setup is left unfinished.
        if (restoreTheme) {
            // Get previous
            previousThemeId = intent.getIntExtra("applock_action_pre_theme_id", 2);
        }
        awaitingConfirm = true;
    }

    @Override
    public void onClick(View v) {
        // The reset label is shown only after a mismatch. Tapping it drops the first entry by
        // re-arming awaitingConfirm and shows the first prompt again.
        if (v.getId() == R.id.tv_reset) {
            awaitingConfirm = true;
            guideText.setText(this.promptRes);
            resetButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any pause ends this screen. It restores the previous theme when requested and setup did not
     * finish, clears and hides the input views, resets passwordVerified and finishes, so coming
     * back needs a fresh launch.
     */
    @Override
    public void onPause() {
        if (restoreTheme) {
            if (!setupDone) {
                ThemeManager.instance().switchTheme(previousThemeId);
            }
        }

        if (patternView != null) {
            patternView.setVisibility(View.GONE);
            patternView.clearPattern();
        }

        if (pinView != null) {
            pinView.setVisibility(View.GONE);
            pinView.clearPin();
        }

        passwordVerified = false;
        super.onPause();
        finish();
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void saveLockPatternPass(List<LockPatternView.Cell> pattern) {
        // Verification phase: the drawing's patternToString form is passed through md5Hex and
        // compared with the stored pattern value; a miss shows wrong_pattern and clears the view.
        if (!passwordVerified) {
            String enteredString = LockPatternView.patternToString(this, pattern);
            String savedPasswordString = AppUtils.md5Hex(enteredString);
            String matchedPassword = Prefs.getInstance(this).patternPassword();
            boolean isMatched = savedPasswordString.equals(matchedPassword);
            if (isMatched) {
                // In setup mode the verified pattern only opens the gate. The prompts switch to
                // the PIN set, the pattern view is hidden and the PIN view takes further input,
                // and the method returns before the complexity step below.
                if (setUpMode) {
                    passwordVerified = true;
                    this.promptRes = R.string.input_four_pin;
                    this.confirmPromptRes = R.string.confirm_four_pin;
                    this.mismatchMessageRes = R.string.pin_not_match;
                    guideText.setText(this.promptRes);

                    if (patternView != null) {
                        patternView.clearPattern();
                        patternView.setVisibility(View.INVISIBLE);
                    }

                    pinView = (LockPinView) findViewById(R.id.pinView);
                    pinView.setVisibility(View.VISIBLE);
                    pinView.pinListener = this;
                    return;
                } else {
                    passwordVerified = true;
                    guideText.setText(this.promptRes);
                }
            } else {
                guideText.setText(R.string.wrong_pattern);
            }
            if (patternView != null) {
                patternView.clearPattern();
                // After a correct drawing with complexLevel above 0, the view is set to that level
                // for the new pattern.
                if (complexLevel > 0) {
                    if (passwordVerified) { // apply the complexity level for the new pattern
                        patternView.setComplexLevel(complexLevel);
                    }
                }
            }
        } else {
            String enteredString;
            // The string form is built before the length check, and a null pattern skips the
            // 4-cell minimum.
            if (complexLevel > 0) {
                enteredString = LockPatternView.patternToStringForLevel(complexLevel, pattern);
            } else {
                enteredString = LockPatternView.patternToString(this, pattern);
            }

            if (pattern != null && pattern.size() < 4) {
                guideText.setText(R.string.pattern_least_4_dots);
                patternView.clearPattern();
            } else {
                if (awaitingConfirm) {
                    guideText.setText(this.confirmPromptRes);
                    firstPassword = enteredString;
                    patternView.clearPattern();
                    awaitingConfirm = false;
                } else {
                    // On a match the method saves the md5Hex with lock type 1, switches the theme
                    // and returns setUpSuccessfull = true to the caller. With
                    // applock_action_enter_home, the main activity is also started before
                    // finishing.
                    if (firstPassword.equals(enteredString)) {
                        Prefs.getInstance(this).setPatternPassword(AppUtils.md5Hex(firstPassword));
                        Prefs.getInstance(this).setLockType(1);

                        ThemeManager.instance().switchTheme();
                        setupDone = true;
                        Intent intent = new Intent();
                        intent.putExtra("setUpSuccessfull", setupDone);
                        setResult(RESULT_OK, intent);

                        if (getIntent().getBooleanExtra("applock_action_enter_home", false)) {
                            startActivity(new Intent(ChangePasswordActivity.this, AppLockManager.getInstance(ChangePasswordActivity.this).getMainActivityClass()));
                        }

                        if (complexLevel > 0) {
                            Prefs.getInstance(this).setPatternComplexLevel(complexLevel);
                        }
                        finish();
                    } else {
                        // A mismatch leaves awaitingConfirm false, so each next drawing is
                        // compared with the same first entry until reset is tapped.
                        guideText.setText(this.mismatchMessageRes);
                        patternView.clearPattern();
                        resetButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void saveLockPinPass(String pinStr) {
        // Same two phases as the pattern callback, but the PIN goes to md5Hex as entered and has
        // no minimum-length check here. A complexLevel above 0 sets the PIN length for the new
        // entry.
        if (!passwordVerified) {
            String savedPasswordString = AppUtils.md5Hex(pinStr);
            String matchedPassword = Prefs.getInstance(this).pinPassword();
            boolean isMatched = savedPasswordString.equals(matchedPassword);
            if (isMatched) {
                passwordVerified = true;
                guideText.setText(this.promptRes);
            } else {
                guideText.setText(R.string.wrong_pincode);
            }
            if (pinView != null) {
                pinView.clearPin();
                if (passwordVerified) {
                    if (complexLevel > 0) {
                        pinView.setPinLength(complexLevel);
                    }
                }
            }
        } else {
            if (awaitingConfirm) {
                guideText.setText(this.confirmPromptRes);
                firstPassword = pinStr;
                pinView.clearPin();
                awaitingConfirm = false;
            } else {
                // Success mirrors the pattern path, with lock type 0 and the PIN complexity level.
                if (firstPassword.equals(pinStr)) {
                    Prefs.getInstance(this).setPinPassword(AppUtils.md5Hex(firstPassword));
                    Prefs.getInstance(this).setLockType(0);

                    ThemeManager.instance().switchTheme();
                    setupDone = true;
                    Intent intent = new Intent();
                    intent.putExtra("setUpSuccessfull", setupDone);
                    setResult(RESULT_OK, intent);
                    if (getIntent().getBooleanExtra("applock_action_enter_home", false)) {
                        startActivity(new Intent(ChangePasswordActivity.this, AppLockManager.getInstance(ChangePasswordActivity.this).getMainActivityClass()));
                    }
                    if (complexLevel > 0) {
                        Prefs.getInstance(this).setPinComplexLevel(complexLevel);
                    }
                    finish();
                } else {
                    guideText.setText(this.mismatchMessageRes);
                    pinView.clearPin();
                    resetButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Backing out of an unfinished setup switches to theme 2.
        if (setUpMode && !setupDone) {// when user press back
            ThemeManager.instance().switchTheme(2);
        }
    }

    @Override
    public void onToolBarClick() {
        // The toolbar back action goes through onBackPressed, so the same theme rule applies.
        onBackPressed();
    }

}

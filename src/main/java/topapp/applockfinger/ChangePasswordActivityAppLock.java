/*
 * Runs the two-step entry that sets or changes the app lock password, as a PIN when mode is 0 and
 * as a pattern for any other mode. initView reads the intent extras, settles the complexity level,
 * shows one of the two input views and themes the page, and the shown view then calls back into
 * saveLockPinPass or saveLockPatternPass. The first entry is kept in firstPassword and the second
 * must equal it; only then are the password, lock type and level written through PrefsUtils and
 * the activity finished with RESULT_OK. onPause also finishes the activity, and if a previewed
 * theme was passed in and setup did not succeed, it switches back to the earlier theme.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.List;

import topapp.applockfinger.features.theme.PatternTheme;
import topapp.applockfinger.features.theme.PinTheme;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.views.LockPatternView;
import topapp.applockfinger.views.LockPinView;

import unnamed.BaseActivity;

public class ChangePasswordActivityAppLock extends BaseActivity implements View.OnClickListener, LockPatternView.OnPatternListener, LockPinView.OnPinListener {
    /**
     * Becomes true only after a matching confirmation; onPause reads it to decide whether the
     * previewed theme must be rolled back.
     */
    public boolean setupSuccess;
    /**
     * True means the next entry is the first one and is stored; false means the next entry is
     * compared against firstPassword.
     */
    public boolean isConfirmStage;
    /**
     * Set from "intent_restore_theme"; when true, preThemeId holds the theme to switch back to if
     * the user leaves without finishing.
     */
    public boolean restoreThemeFlag;

    public TextView guideView;
    public TextView resetView;
    public TextView titleView;
    public LockPatternView patternView;
    public LockPinView pinView;
    public String firstPassword;
    public int inputHintRes;
    public int confirmHintRes;
    public int errorHintRes;
    public int preThemeId;
    /**
     * PIN length for mode 0 or the value passed to the pattern view for other modes; also selects
     * how a pattern is turned into a string.
     */
    public int complexLevel;
    /**
     * 0 selects the PIN view, any other value the pattern view.
     */
    public int mode;

    @Override
    public void initView() {
        super.initView();
        guideView = (TextView) findViewById(R.id.tv_guide);
        resetView = (TextView) findViewById(R.id.tv_reset);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Without the extra the mode defaults to 1, so the pattern view is used.
        mode = intent.getIntExtra("intent_mode", 1);
        boolean setUpMode = intent.getBooleanExtra("intent_setUp", false);
        complexLevel = intent.getIntExtra("intent_complex_level", 0);
        // A missing, zero or negative extra falls back to the level stored for the chosen mode.
        if (complexLevel <= 0) {
            complexLevel = (mode == 1) ?
                    PrefsUtils.getInstance(this).getPatternComplexLevel() :
                    PrefsUtils.getInstance(this).getPinComplexLevel();
        }
        // Non-premium users always get a fixed level, 3 for patterns and 4 for PINs, overriding
        // both the extra and the stored value; e.g. an extra of 6 in PIN mode becomes 4.
        if (!AppLockManager.instance(this).isUserActivePremium()) {
            complexLevel = (mode == 1) ? 3 : 4;
        }
        if (mode == 0) {
            pinView = (LockPinView) findViewById(R.id.pinView);
            pinView.setVisibility(View.VISIBLE);
            pinView.setOnPinListener(this);

            // Apply the pin length and rebuild the dot indicators
            if (complexLevel > 0 || pinView.pinLength != complexLevel) {
                pinView.pinLength = complexLevel;
            }
            int pinLength = pinView.pinLength;
            // Both arrays are sized to the PIN length, and each digit slot starts at -1 to mark it
            // empty.
            pinView.pinValues = new int[pinLength];
            pinView.dotViews = new ImageView[pinLength];
            for (int i = 0; i < pinView.pinLength; i++) {
                pinView.pinValues[i] = -1;
            }
            if (pinView.dotsLayout == null) {
                pinView.dotsLayout = (LinearLayout) pinView.findViewById(R.id.ll_pin_dots);
            }
            pinView.initDots();
            if (pinView.dotTheme != null) {
                for (ImageView dot : pinView.dotViews) {
                    pinView.dotTheme.applyImage(pinView.getContext(), dot, "dot");
                }
                // Takes the first dot's params, so this needs a PIN length of at least 1; the same
                // params object is then given sized and margined values from the dot theme and
                // shared by every dot.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pinView.dotViews[0].getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams((int) pinView.dotTheme.getDotSize(pinView.getContext()),
                            (int) pinView.dotTheme.getDotSize(pinView.getContext()));
                }
                layoutParams.width = (int) pinView.dotTheme.getDotSize(pinView.getContext());
                layoutParams.height = (int) pinView.dotTheme.getDotSize(pinView.getContext());
                layoutParams.leftMargin = (int) pinView.dotTheme.getDotMargin(pinView.getContext());
                layoutParams.rightMargin = (int) pinView.dotTheme.getDotMargin(pinView.getContext());
                for (ImageView dot : pinView.dotViews) {
                    dot.setLayoutParams(layoutParams);
                }
            }
            pinView.requestLayout();

            // These hint strings are used for every PIN length, not only four digits.
            inputHintRes = R.string.input_four_pin;
            confirmHintRes = R.string.confirm_four_pin;
            errorHintRes = R.string.pin_not_match;
        } else {
            patternView = (LockPatternView) findViewById(R.id.lockPatternView);
            patternView.setVisibility(View.VISIBLE);
            patternView.setOnPatternListener(this);
            patternView.setComplexLevel(complexLevel);

            inputHintRes = R.string.draw_locker_pattern;
            confirmHintRes = R.string.draw_to_confirm;
            errorHintRes = R.string.pattern_to_redraw;
        }
        resetView.setOnClickListener(this);

        titleView.setText(setUpMode ? R.string.setup_password : R.string.change_passcode);

        // Type 100 wraps the current theme as a PinTheme, any other type as a PatternTheme; the
        // wrapper is used here only for the background and text colours.
        Theme theme = ThemeManager.instance().getTheme();
        Theme pageTheme;
        if (theme.getThemeType() == 100) {
            pageTheme = new PinTheme(theme, this);
        } else {
            pageTheme = new PatternTheme(theme, this);
        }
        pageTheme.setThemeBackground(this, findViewById(R.id.rl_content));
        titleView.setTextColor(pageTheme.getTextColor(this));
        guideView.setTextColor(pageTheme.getTextColor(this));
        resetView.setTextColor(pageTheme.getTextColor(this));

        restoreThemeFlag = intent.getBooleanExtra("intent_restore_theme", false);
        if (restoreThemeFlag) {
            // Without the extra the rollback target defaults to theme id 2.
            preThemeId = intent.getIntExtra("intent_pre_theme_id", 2);
        }
    }

    @Override
    public void onClick(View v) {
        // Reset returns to the first-entry stage; firstPassword is left alone but is overwritten
        // by the next entry.
        if (v.getId() == R.id.tv_reset) {
            isConfirmStage = true;
            guideView.setText(inputHintRes);
            resetView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_change_password);
        initView();
        // Set after initView so the first callback from either view is always treated as the first
        // entry.
        isConfirmStage = true;
    }

    @Override
    public void onPause() {
        // Rolls back only when a previewed theme was requested and no password was saved.
        if (restoreThemeFlag && !setupSuccess) {
            ThemeManager.instance().switchTheme(preThemeId);
        }
        if (patternView != null) {
            patternView.setVisibility(View.GONE);
            patternView.clearPattern();
        }
        if (pinView != null) {
            pinView.setVisibility(View.GONE);
            pinView.clear();
        }
        super.onPause();
        // Finishing on every pause means leaving the screen, even briefly, abandons the whole
        // setup.
        finish();
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onPatternStarted() {

    }

    @Override
    public void onPatternDrawn(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void saveLockPatternPass(List<LockPatternView.Cell> pattern) {
        // A positive level encodes the pattern with that level, otherwise with the prefs-based
        // encoder; the string is built before the length check.
        String password = (complexLevel > 0) ?
                LockPatternView.patternToString(complexLevel, pattern) :
                LockPatternView.patternToStringByPrefs(this, pattern);
        // A pattern with fewer than 4 cells is rejected in either stage without changing the
        // stage; a null pattern passes this check.
        if (pattern != null && pattern.size() < 4) {
            guideView.setText(R.string.pattern_least_4_dots);
            patternView.clearPattern();
        } else {
            if (isConfirmStage) {
                guideView.setText(confirmHintRes);
                // Stores the first drawing and clears the view for the confirming drawing.
                firstPassword = password;
                patternView.clearPattern();
                isConfirmStage = false;
            } else {
                if (firstPassword.equals(password)) {
                    // What is saved is the value zzbfr.nUL returns for firstPassword, not the raw
                    // string; lock type 1 is written for patterns and the theme is reloaded.
                    PrefsUtils.getInstance(this).setPatternPassword(zzbfr.nUL(firstPassword));
                    PrefsUtils.getInstance(this).setLockType(1);
                    ThemeManager.instance().reloadTheme();
                    setupSuccess = true;
                    Intent intent = new Intent();
                    // The caller reads the outcome from the "setUpSuccessfull" extra.
                    intent.putExtra("setUpSuccessfull", setupSuccess);
                    setResult(RESULT_OK, intent);
                    // When the "intent_enter_home" extra is true the main activity is opened
                    // before this one finishes.
                    if (getIntent().getBooleanExtra("intent_enter_home", false)) {
                        startActivity(new Intent(this, AppLockManager.instance(this).getMainActivityClass()));
                    }
                    // The level is saved only when positive, so a non-positive level leaves the
                    // stored one as it was.
                    if (complexLevel > 0) {
                        PrefsUtils.getInstance(this).setPatternComplexLevel(complexLevel);
                    }
                    finish();
                } else {
                    // On a mismatch the stage stays at confirm, so the next drawing is again
                    // compared with the same first drawing until reset is tapped.
                    guideView.setText(errorHintRes);
                    patternView.clearPattern();
                    resetView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void saveLockPinPass(String password) {
        // PINs have no minimum-length check here; the string comes as delivered by the PIN view.
        if (isConfirmStage) {
            guideView.setText(confirmHintRes);
            firstPassword = password;
            pinView.clear();
            isConfirmStage = false;
        } else {
            if (firstPassword.equals(password)) {
                // Saves the zzbfr.nUL value of the PIN with lock type 0; unlike the pattern path,
                // the theme is not reloaded.
                PrefsUtils.getInstance(this).setPinPassword(zzbfr.nUL(firstPassword));
                PrefsUtils.getInstance(this).setLockType(0);
                setupSuccess = true;
                Intent intent = new Intent();
                intent.putExtra("setUpSuccessfull", setupSuccess);
                setResult(RESULT_OK, intent);
                if (getIntent().getBooleanExtra("intent_enter_home", false)) {
                    startActivity(new Intent(this, AppLockManager.instance(this).getMainActivityClass()));
                }
                if (complexLevel > 0) {
                    PrefsUtils.getInstance(this).setPinComplexLevel(complexLevel);
                }
                finish();
            } else {
                // Stays in the confirm stage and shows reset so the user can start over with a new
                // first PIN.
                guideView.setText(errorHintRes);
                pinView.clear();
                resetView.setVisibility(View.VISIBLE);
            }
        }
    }
}

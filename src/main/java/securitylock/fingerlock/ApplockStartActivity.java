/*
 * Walks the user through first-time lock setup in three steps: draw a pattern or enter a PIN,
 * repeat it to confirm, then type a master code of at least four characters. Both lock views are
 * created in onCreate, and lockType decides which one is visible. showStep rewrites the progress
 * bar and labels for each step, and refreshLockViews resets them for the chosen type.
 * saveLockPatternPass and saveLockPinPass drive the first two steps through the shared
 * isFirstInput flag and the held plain-text password, and the accept button stores the md5Hex of
 * that password, the lock type and the master code in Prefs. onCreate also starts LockService and,
 * when a Prefs flag is set, loads the installed package list off the main thread.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import securitylock.fingerlock.features.theme.PatternTheme;
import securitylock.fingerlock.features.theme.PinTheme;
import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.services.LockService;
import securitylock.fingerlock.views.CustomFontEditText;
import securitylock.fingerlock.views.CustomFontTextView;
import securitylock.fingerlock.views.LockPatternView;
import securitylock.fingerlock.views.LockPinView;

import unnamed.AppUtils;
import unnamed.SetupCompleteRunnable;
import unnamed.BaseActivity2;
import unnamed.InstalledPackagesTask;
import unnamed.AppListCallback;

public class ApplockStartActivity extends BaseActivity2 implements View.OnClickListener, LockPatternView.OnPatternListener, LockPinView.OnPinListener {

    public ProgressBar stepProgress;
    public CustomFontTextView stepTitleText;
    public CustomFontTextView stepNumberText;
    public LockPatternView patternView;
    public LockPinView pinView;
    public CustomFontTextView guideText;
    public CustomFontEditText masterCodeInput;
    public Button acceptButton;
    public CustomFontTextView resetButton;
    public CustomFontTextView fingerprintGuideText;

    /**
     * Plain-text first entries, held until the second entry matches; they are passed through
     * md5Hex only when written to Prefs.
     */
    public String patternPassword;
    public String pinPassword;
    /**
     * True while waiting for the first entry of step 1; set false after it, and set true again
     * when the reset button sends the user back to step 1.
     */
    public boolean isFirstInput = true;
    public HashSet<String> packageNames;
    /**
     * Flipped between 1 and 0 by the reset button while on step 1; chooses which view
     * refreshLockViews shows and which password the accept button saves.
     */
    public int lockType = 1;// 1: pattern, 0: pin
    /**
     * Read by onClick to decide whether the reset button switches the lock type (step 1) or
     * restarts setup (any later step).
     */
    public int currentStep = 1;
    public int totalSteps = 3;// total steps

    @Override
    public int layout() {
        return R.layout.activity_start_applock;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();

        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));

        stepProgress = (ProgressBar) findViewById(R.id.progress_step);
        stepNumberText = (CustomFontTextView) findViewById(R.id.tv_step_number);
        stepTitleText = (CustomFontTextView) findViewById(R.id.tv_step_title);

        // The pattern view may sit in a ViewStub; it is inflated when the stub is present,
        // otherwise it was already inflated and is found by id. The PIN view below is obtained the
        // same way.
        ViewStub stubPattern = (ViewStub) findViewById(R.id.vs_patternView);
        if (stubPattern == null) {
            patternView = (LockPatternView) this.findViewById(R.id.lockPatternView);
        } else {
            patternView = (LockPatternView) stubPattern.inflate();
        }
        Theme patternTheme = new Theme();
        patternTheme.setId(2);
        patternTheme.setThemeType(200);
        patternTheme.setResType(1000);
        patternView.applyTheme(new PatternTheme(patternTheme, this));
        patternView.patternListener = this;

        // Square pattern area sized at 7/9 of the screen width, e.g. a 1080 px wide screen gives
        // (int)(7 * 1080 / 9) = 840 px on each side.
        int len = (int) (7.0f * AppUtils.getScreenWidth(this) / 9.0f);
        ViewGroup.LayoutParams lparam = patternView.getLayoutParams();
        lparam.height = len;
        lparam.width = len;
        patternView.setLayoutParams(lparam);

        ViewStub stubPin = (ViewStub) findViewById(R.id.vs_pinView);
        if (stubPin == null) {
            pinView = (LockPinView) this.findViewById(R.id.pinView);
        } else {
            pinView = (LockPinView) stubPin.inflate();
        }
        Theme pinTheme = new Theme();
        pinTheme.setId(0);
        pinTheme.setThemeType(100);
        pinTheme.setResType(1000);
        pinView.applyTheme(new PinTheme(pinTheme, this));
        pinView.pinListener = this;
        // Starts hidden because lockType begins at 1 (pattern); refreshLockViews swaps the
        // visibility when the type changes.
        pinView.setVisibility(View.INVISIBLE);

        fingerprintGuideText = (CustomFontTextView) findViewById(R.id.tv_guide_fingerprint);
        guideText = (CustomFontTextView) findViewById(R.id.tv_guide);
        masterCodeInput = (CustomFontEditText) findViewById(R.id.et_lucky_number);
        acceptButton = (Button) findViewById(R.id.bt_accept);
        acceptButton.setOnClickListener(this);
        resetButton = (CustomFontTextView) findViewById(R.id.tv_reset);
        resetButton.setOnClickListener(this);

        // With totalSteps at 3 the progress bar fills in thirds; showStep(1) sets the first prompt
        // and, through refreshLockViews, the visible lock view.
        stepProgress.setMax(totalSteps);
        showStep(1);

        // On API 26 and above the service is started as a foreground service through
        // ContextCompat; older versions use a plain startService.
        Intent intent = new Intent(this, LockService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, intent);
        } else {
            startService(intent);
        }

        // InstalledPackagesTask runs on the io scheduler, and AppListCallback receives its result
        // on the main thread.
        if (Prefs.getInstance(this).isFirstSetupPasswordSuccess()) {
            Prefs.getInstance(this).setFirstSetupPasswordSuccess();
            InstalledPackagesTask task = new InstalledPackagesTask(this);
            Single.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppListCallback(this));
        }
    }

    /**
     * Updates the progress bar, the step counter and the labels for the given step. It returns
     * early, without changing currentStep, if any header view is missing. Step 1 also resets the
     * lock views, step 2 hides the reset button until a mismatch shows it again, and step 3 shows
     * the master-code question.
     */
    public final void showStep(int step) {
        if (stepNumberText == null || stepTitleText == null || stepProgress == null) {
            return;
        }

        currentStep = step;
        // Step 3 fills the bar and formats text_step with (totalSteps, totalSteps). Other steps
        // pass their own number, e.g. step 2 gives progress 2 and the arguments (2, 3). An unknown
        // step value falls to the default label branch.
        if (step == 3) {
            stepProgress.setProgress(totalSteps);
            stepNumberText.setText(String.format(getString(R.string.text_step), totalSteps, totalSteps));
        } else {
            stepProgress.setProgress(step);
            stepNumberText.setText(String.format(getString(R.string.text_step), step, totalSteps));
        }

        String guideString;
        String fingerprintGuideString;
        int titleString;
        switch (step) {
            case 1:
                refreshLockViews();
                guideString = "";
                fingerprintGuideString = "";
                titleString = lockType == 0 ? R.string.input_four_pin : R.string.draw_locker_pattern;
                break;
            case 2:
                if (resetButton != null) {
                    resetButton.setVisibility(View.INVISIBLE);
                }
                guideString = "";
                titleString = lockType == 0 ? R.string.confirm_four_pin : R.string.draw_to_confirm;
                fingerprintGuideString = "";
                break;
            case 3:
                guideString = "";
                fingerprintGuideString = getString(R.string.what_s_your_master_code);
                titleString = R.string.setup_question;
                break;
            default:
                guideString = "";
                fingerprintGuideString = "";
                titleString = lockType == 0 ? R.string.input_four_pin : R.string.draw_locker_pattern;
                break;
        }

        if (guideText != null) {
            guideText.setText(guideString);
        }

        if (fingerprintGuideText != null) {
            fingerprintGuideText.setText(fingerprintGuideString);
        }

        stepTitleText.setText(titleString);
    }

    /**
     * Shows the view of the current lock type and resets the labels for it
     */
    public final void refreshLockViews() {
        if (fingerprintGuideText != null) {
            fingerprintGuideText.setText("");
        }
        if (stepTitleText != null) {
            stepTitleText.setText(lockType == 0 ? R.string.input_four_pin : R.string.draw_locker_pattern);
        }
        if (resetButton != null) {
            resetButton.setVisibility(View.VISIBLE);
            // On step 1 the reset button doubles as the type switch, so its label names the other
            // type: PIN mode (0) offers the pattern option, and pattern mode offers the PIN
            // option.
            resetButton.setText(getString(lockType == 0 ? R.string.sw_start_pattern : R.string.sw_start_pin));
        }
        if (pinView != null && patternView != null) {
            pinView.setVisibility(lockType == 0 ? View.VISIBLE : View.INVISIBLE);
            patternView.setVisibility(lockType == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_accept) {
            // The master code needs at least 4 characters. Empty and short input show the same
            // warning and leave the user on step 3, e.g. "123" is refused and "1234" is accepted.
            CharSequence answer = masterCodeInput.getText();
            if (TextUtils.isEmpty(answer)) {
                Toast.makeText(this, R.string.mastercode_warnning, Toast.LENGTH_LONG).show();
                return;
            }
            if (answer.length() < 4) {
                Toast.makeText(this, R.string.mastercode_warnning, Toast.LENGTH_LONG).show();
                return;
            }

            // Disabled so a second tap cannot repeat the save and post another
            // SetupCompleteRunnable.
            acceptButton.setEnabled(false);
            // Writes the md5Hex of the confirmed plain-text password for the current lockType. The
            // confirm callbacks already wrote these same values; here they are written together
            // with the master code.
            if (lockType == 0) {
                Prefs.getInstance(this).setPinPassword(AppUtils.md5Hex(pinPassword));
                Prefs.getInstance(this).setLockType(0);
            } else {
                Prefs.getInstance(this).setPatternPassword(AppUtils.md5Hex(patternPassword));
                Prefs.getInstance(this).setLockType(1);
            }
            ThemeManager.instance().switchTheme();
            Prefs.getInstance(this).setLuckyNumber(answer.toString());

            // Posted to the main thread's queue rather than run inline, so it runs after this
            // click handler returns.
            new Handler().post(new SetupCompleteRunnable(this));
        } else if (id == R.id.tv_reset) {
            // On step 1 the button switches type, e.g. lockType 1 becomes 1 - 1 = 0 (PIN). On
            // later steps it acts as reset: the first entry is dropped by re-arming isFirstInput,
            // and setup returns to step 1.
            if (currentStep == 1) {// switch between pattern <-> pin
                lockType = 1 - lockType;
                refreshLockViews();
            } else {
                isFirstInput = true;
                showStep(1); // Back to step 1
            }
        }
    }

    /**
     * Called by LockPinView when a PIN is entered. The first call keeps the PIN in pinPassword and
     * moves to step 2. The second call compares against it; on a match it saves the md5Hex with
     * lock type 0 and shows the master-code input for step 3. A mismatch stays on step 2, clears
     * the entry and shows the button labelled reset.
     */
    @Override
    public void saveLockPinPass(String pinStr) {
        try {
            if (isFirstInput) {
                // Next step
                showStep(2);
                this.pinPassword = pinStr;
                pinView.clearPin();
                isFirstInput = false;
            } else {
                // The null check turns a missing first entry into a mismatch instead of an
                // exception.
                if (pinPassword != null && pinPassword.equals(pinStr)) {
                    hideLockViews();
                    Prefs.getInstance(this).setPinPassword(AppUtils.md5Hex(pinPassword));
                    Prefs.getInstance(this).setLockType(0);
                    // Master Key question step
                    masterCodeInput.setVisibility(View.VISIBLE);
                    acceptButton.setVisibility(View.VISIBLE);
                    showStep(3);
                } else {
                    try {
                        if (fingerprintGuideText != null) {
                            fingerprintGuideText.setText(R.string.pin_not_match);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pinView.clearPin();
                    resetButton.setText(getString(R.string.reset));
                    resetButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both lock views and the reset button before step 3; any exception, such as one from a
     * view that was never found, is printed and ignored.
     */
    public final void hideLockViews() {
        try {
            patternView.setVisibility(View.INVISIBLE);
            pinView.setVisibility(View.INVISIBLE);
            resetButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBack() {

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

    /**
     * Called by LockPatternView when a drawing ends. Drawings under 4 cells are rejected on either
     * step without changing isFirstInput. Otherwise the flow mirrors saveLockPinPass: it compares
     * the patternToString form of the two drawings and saves its md5Hex with lock type 1.
     */
    @Override
    public void saveLockPatternPass(List<LockPatternView.Cell> pattern) {
        // A null pattern skips this length check and goes straight to patternToString.
        if (pattern != null && pattern.size() < 4) {
            if (fingerprintGuideText != null) {
                fingerprintGuideText.setText(R.string.pattern_least_4_dots);
            }
            patternView.clearPattern();
        } else if (isFirstInput) {
            // Next step
            showStep(2);
            this.patternPassword = LockPatternView.patternToString(this, pattern);
            patternView.clearPattern();
            isFirstInput = false;
        } else {
            // second input => confirm
            if (this.patternPassword.equals(LockPatternView.patternToString(this, pattern))) {
                // Hide current setup
                hideLockViews();
                // And show the final step
                Prefs.getInstance(this).setPatternPassword(AppUtils.md5Hex(patternPassword));
                Prefs.getInstance(this).setLockType(1);
                masterCodeInput.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.VISIBLE);
                showStep(3);
            } else {
                try {
                    if (fingerprintGuideText != null) {
                        fingerprintGuideText.setText(R.string.pattern_to_redraw);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                patternView.clearPattern();
                resetButton.setText(getString(R.string.reset));
                resetButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases Glide's in-memory image cache when the screen is destroyed.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLockManager appLockManager = AppLockManager.getInstance(this);
        // When AppLockManager returns a lifecycle object and its onActivityResume reports true,
        // setup is left: the main activity opens and this one finishes with no transition
        // animation.
        if (appLockManager.getAdSettingLockLifecycle() != null && appLockManager.getAdSettingLockLifecycle().onActivityResume(this)) {
            startActivity(new Intent(this, AppLockManager.getInstance(this).getMainActivityClass()));
            finish();
            overridePendingTransition(0, 0);
        }
    }
}

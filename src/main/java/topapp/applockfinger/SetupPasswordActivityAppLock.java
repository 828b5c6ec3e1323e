/*
 * Runs both first-time lock setup and unlocking for a PIN or pattern lock. initView picks the lock
 * type from prefs, or from theme extras when a theme plugin starts the activity. It inflates the
 * matching lock view and sets passwordNotSet when no password of that type is stored. Entries
 * arrive in saveLockPinPass or saveLockPatternPass: in setup mode the entry is taken twice and, if
 * both match, stored in its zzbfr.nUL form; in unlock mode it is compared with the stored form. A
 * matching entry or a fingerprint success is routed by the launch flags. A stored start counter is
 * raised in onCreate and lowered on a plain back press.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.List;
import java.util.Objects;

import topapp.applockfinger.dialog.CheckLuckyNumDialog;
import topapp.applockfinger.features.intruder.IntruderAlertActivity;
import topapp.applockfinger.features.intruder.IntruderListActivity;
import topapp.applockfinger.features.intruder.IntruderSettingsActivity;
import topapp.applockfinger.features.intruder.data.IntruderProvider;
import topapp.applockfinger.features.lockscreen.fingerprint.FingerprintAuthHelper;
import topapp.applockfinger.features.theme.PatternTheme;
import topapp.applockfinger.features.theme.PinTheme;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.features.theme.ThemeServer;
import topapp.applockfinger.features.theme.video.VideoPlayerView;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.services.LockService;
import topapp.applockfinger.views.GuideNumView;
import topapp.applockfinger.views.LockPatternView;
import topapp.applockfinger.views.LockPinView;

import unnamed.BaseActivity;
import unnamed.GuideNumFadeEndListener;
import unnamed.GuideNumFadeUpdateListener;
import unnamed.IntruderCaptureView;
import unnamed.LuckyNumberCheckListener;
import unnamed.LuckyNumberSavedRunnable;
import unnamed.SetupVideoPlayBackListener;
import unnamed.ThemePackageLoader;

/**
 * The activity is its own listener for fingerprint, pattern and PIN input, so every unlock or
 * setup entry ends in one of its callbacks below.
 */
public class SetupPasswordActivityAppLock extends BaseActivity implements View.OnClickListener, FingerprintAuthHelper.AuthenticateListener, LockPatternView.OnPatternListener, LockPinView.OnPinListener {

    public TextView resetButton;
    public TextView forgetPasswordView;
    public ImageView appIcon;

    public View contentView;

    public RelativeLayout parentLayout;
    public LockPatternView patternView;
    public LockPinView pinView;
    public GuideNumView guideNum1;
    public GuideNumView guideNum2;
    public GuideNumView guideNum3;

    public ImageView fingerprintIcon;
    /**
     * Stored start counter as it stood after the increment in onCreate; a value of 1 marks the
     * first start and sends a newly set-up PIN user to RecommendLockActivityAppLock.
     */
    public int startCount;

    public Theme theme;
    /**
     * True while setup waits for the first of its two entries; it becomes false once that entry is
     * taken and true again when the reset button is tapped.
     */
    public boolean firstAttempt = true;
    /**
     * Raw first setup entry (pattern string or PIN text), compared with the second entry before
     * anything is stored.
     */
    public String firstPassword;
    /**
     * Set in initView when no password of the active lock type is stored; it selects setup over
     * unlock in both entry callbacks and also gates the fingerprint cancel in closeActivity.
     */
    public boolean passwordNotSet;

    /**
     * String resources for the guide text, chosen per lock type in initView and used for the first
     * entry, the confirm entry and a mismatch.
     */
    public int inputTextRes;
    public int confirmTextRes;
    public int errorTextRes;
    public TextView guideText;
    public TextView titleText;
    public TextView luckyNumTitle;
    public TextView luckyNumberInput;
    public Button acceptButton;
    public boolean openIntruder;
    public boolean intruderEnabled;
    /**
     * Failed unlock count, raised only while intruderEnabled and compared with preIntruderCount.
     */
    public int wrongAttempts;
    public int preIntruderCount;
    public IntruderCaptureView intruderView;
    public RelativeLayout fingerprintDialog;
    public boolean fromThemePlugin;
    public VideoPlayerView videoView;
    /**
     * Launch flags read by readIntentExtras in onCreate and again in onNewIntent; each defaults to
     * false.
     */
    public boolean startThemeFromLockScreen = false;
    public boolean openPasswordActivity = false;
    public boolean messageSecurity = false;

    @Override
    public void initView() {
        super.initView();
        // Stored lock type: 0 is treated as PIN and any other value as pattern; a theme-plugin
        // launch overrides it below.
        int lockType = PrefsUtils.getInstance(this).lockType();
        theme = ThemeManager.instance().getTheme();
        // Found by their inflated ids, so they stay null until the matching ViewStub is inflated;
        // the null checks further down rely on this, because a stub can be inflated only once.
        patternView = (LockPatternView) findViewById(R.id.lockPatternView);
        pinView = (LockPinView) findViewById(R.id.pinView);

        contentView = findViewById(R.id.rl_content);
        parentLayout = (RelativeLayout) findViewById(R.id.parent);
        Intent t = getIntent();
        if(t != null){
            fromThemePlugin = t.getBooleanExtra("FromThemePlugin", false);
            int tid = t.getIntExtra("ThemeId", -1);
            String name = t.getStringExtra("ThemeName");
            String pname = t.getStringExtra("ThemePackageName");
            int themeType = t.getIntExtra("ThemeType", -1);
            boolean isVideo = t.getBooleanExtra("isVideo", false);
            // Theme-plugin launch: the theme is looked up in the ThemeServer map by its id as a
            // string; ids of 0 or below skip this whole block.
            if(fromThemePlugin && tid > 0){
                theme = ThemeServer.themes(this).get(String.valueOf(tid));
                if(theme == null){
                    // An unknown theme with no usable type cannot be built, so the activity
                    // closes; otherwise a Theme is assembled from the extras and saved through
                    // ThemeManager.
                    if(themeType < 0){
                        finish();
                        return;
                    }
                    theme = new Theme();
                    theme.setId(tid);
                    theme.setName(name);
                    theme.setPackageName(pname);
                    theme.setThemeType(themeType);
                    theme.setResType(2000);
                    theme.setVideo(isVideo);
                    ThemeManager.instance().saveTheme(theme);
                }
                // The theme's package is loaded before applyTheme runs on the inflated lock view.
                ThemePackageLoader.getInstance().load(getApplicationContext(), theme.getPackageName());
                // Type 200 forces the pattern view and lockType 1; any other type forces the PIN
                // view and lockType 0, whatever lock type is stored.
                if(theme.getThemeType() == 200){
                    patternView = (LockPatternView)((ViewStub)findViewById(R.id.vs_patternView)).inflate();
                    patternView.applyTheme(theme);
                    lockType = 1;
                }else{
                    pinView = (LockPinView)((ViewStub)findViewById(R.id.vs_pinView)).inflate();
                    pinView.applyTheme(theme);
                    lockType = 0;
                }
                // On API 26 and later the plugin theme becomes the active one only when a password
                // of its kind already exists: type 100 is checked against the PIN, type 200
                // against the pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (theme.getThemeType() == 100) {
                        //PREF PIN
                        if (!TextUtils.isEmpty(PrefsUtils.getInstance(this).pinPassword())) {
                            ThemeManager.instance().switchTheme(tid);
                        }
                    } else if (theme.getThemeType() == 200) {
                        //PREF PATTERN
                        if (!TextUtils.isEmpty(PrefsUtils.getInstance(this).patternPassword())) {
                            ThemeManager.instance().switchTheme(tid);
                        }
                    }
                }

            }
        }
        guideText = (TextView) findViewById(R.id.tv_guide);
        // The guide text is pinned above whichever lock view is active, with a bottom margin taken
        // from zzbfr.Nul.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideText.getLayoutParams();
        params.bottomMargin = zzbfr.Nul(this, 30.0F);
        if (lockType == 0) { // pincode
            // Inflated here only when the theme-plugin branch has not already done it.
            if(pinView == null){
                pinView = (LockPinView)((ViewStub)findViewById(R.id.vs_pinView)).inflate();
            }
            pinView.setOnPinListener(this);
            inputTextRes = R.string.input_four_pin;
            confirmTextRes = R.string.confirm_four_pin;
            errorTextRes = R.string.pin_not_match;
            params.addRule(RelativeLayout.ABOVE, R.id.lockPinView);
        } else {
            if(patternView == null){
                patternView = (LockPatternView)((ViewStub)findViewById(R.id.vs_patternView)).inflate();
            }
            patternView.setOnPatternListener(this);
            inputTextRes = R.string.draw_locker_pattern;
            confirmTextRes = R.string.draw_to_confirm;
            errorTextRes = R.string.pattern_to_redraw;
            params.addRule(RelativeLayout.ABOVE, R.id.lockPatternView);
        }
        guideText.setLayoutParams(params);
        appIcon = (ImageView) findViewById(R.id.iv_app_icon);
        resetButton = (TextView) findViewById(R.id.tv_reset);
        resetButton.setOnClickListener(this);
        guideText.setText(inputTextRes);
        fingerprintIcon = (ImageView) findViewById(R.id.iv_fingerprint);
        fingerprintIcon.setOnClickListener(this);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_psw);
        forgetPasswordView.setOnClickListener(this);
        // The ThemeServer lookup above can leave theme null; the activity closes before anything
        // reads it.
        if(theme == null){
            finish();
            return;
        }
        String pattern = PrefsUtils.getInstance(this).patternPassword();
        String pin = PrefsUtils.getInstance(this).pinPassword();
        // Setup mode depends only on the password of the active type: with a PIN stored but no
        // pattern, a pattern lock still enters setup.
        if(lockType == 0){
            if (TextUtils.isEmpty(pin)) {
                passwordNotSet = true;
            }
        }else{
            if (TextUtils.isEmpty(pattern)) {
                passwordNotSet = true;
            }
        }
        // Setup mode hides the app icon and inflates the three-step guide; unlock mode may start
        // fingerprint listening and shows the forgot-password link only when a lucky number is
        // stored.
        if (passwordNotSet) {
            appIcon.setVisibility(View.INVISIBLE);
            View v = ((ViewStub) findViewById(R.id.vs_guide)).inflate();
            titleText = (TextView) v.findViewById(R.id.tv_title);
            titleText.setTextColor(theme.getTextColor(this));
            guideNum1 = (GuideNumView) v.findViewById(R.id.gnv_1);
            guideNum2 = (GuideNumView) v.findViewById(R.id.gnv_2);
            guideNum3 = (GuideNumView) v.findViewById(R.id.gnv_3);
        } else {
            // The same condition, plus !passwordNotSet, gates cancel in closeActivity, so
            // listening started here is stopped when the activity closes.
            if (FingerprintAuthHelper.instance(this).needPermission() && PrefsUtils.getInstance(this).isEnabledFingerprint()) {
                fingerprintIcon.setImageResource(R.drawable.ic_fingerprint);
                FingerprintAuthHelper.instance(this).authenticate(this);
            }
            if(!TextUtils.isEmpty(PrefsUtils.getInstance(this).luckyNumber())){
                forgetPasswordView.setVisibility(View.VISIBLE);
            }
        }
        // The theme is wrapped as a PatternTheme or PinTheme by its type; the background and all
        // text colours below come from that wrapper.
        if(theme.getThemeType() == 200){
            theme = new PatternTheme(theme, this);
        }else{
            theme = new PinTheme(theme, this);
        }
        theme.setThemeBackground(this, contentView);
        guideText.setTextColor(theme.getTextColor(this));
        resetButton.setTextColor(theme.getTextColor(this));
        forgetPasswordView.setTextColor(theme.getTextColor(this));

        // The video stub is inflated only for video themes, which is why onStart and onStop check
        // videoView for null.
        if(theme.isVideo()){
            videoView = (VideoPlayerView)((ViewStub)findViewById(R.id.vs_videoView)).inflate();
        }
        luckyNumTitle = (TextView)findViewById(R.id.tv_lucky_num_title);
        luckyNumberInput = (TextView)findViewById(R.id.et_lucky_number);
        acceptButton = (Button)findViewById(R.id.bt_accept);
        acceptButton.setOnClickListener(this);

        if(getIntent() != null){
            // OpenIntruder sends a successful unlock to IntruderListActivity instead of the main
            // screen.
            openIntruder = getIntent().getBooleanExtra("OpenIntruder", false);
        }
        intruderEnabled = IntruderSettingsActivity.isIntruderEnabled(this);
        // Number of wrong attempts at which the capture view is added to the layout.
        preIntruderCount = PrefsUtils.getInstance(this).getPreIntruderCount();
        fingerprintDialog = (RelativeLayout)findViewById(R.id.rl_dialog_fingerfrint);
        fingerprintDialog.setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_close)).setOnClickListener(this);
    }


    @Override
    public void onAuthenticationSucceeded() {
        // Route order: password screen first, then message security, then the intruder list or the
        // main screen. The first two return early, so the intruder alert check below runs only on
        // the last two routes.
        if(openPasswordActivity){
            startPasswordActivity();
            return;
        }else if(messageSecurity) {
            openMessageSecurity();
            return;
        }else{
            if(openIntruder){
                startActivity(new Intent(this, IntruderListActivity.class));
                closeActivity();
            }else{
                openMainActivity();
                closeActivity();
            }
        }
        //open intruder
        if(IntruderProvider.databaseVersion > 0) {
            try {
                IntruderProvider.databaseVersion = -1;
                Intent intruderIntent = new Intent(this, IntruderAlertActivity.class);
                intruderIntent.putExtra("FromMain", true);
                intruderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intruderIntent);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onBackPressed() {
        // A back press on a flagged launch clears the flag and finishes without touching the start
        // counter.
        if(openPasswordActivity){
            openPasswordActivity = false;
            finish();
            return;
        }
        if(messageSecurity){
            messageSecurity = false;
            finish();
            return;
        }
        // A plain back press undoes the increment from onCreate without going below 0: a stored 1
        // becomes 0, a stored 0 stays 0. The local startCount hides the field and reads the stored
        // value afresh.
        int startCount = PrefsUtils.getInstance(this).startCount();
        if (startCount > 0) {
            startCount--;
        }
        PrefsUtils.getInstance(this).setStartCount(startCount);
        zzbfr.com5(this);
        finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reset returns setup to its first entry; firstPassword keeps its old value until the next
        // first entry overwrites it.
        if (id == R.id.tv_reset) {
            firstAttempt = true;
            guideText.setText(inputTextRes);
            resetButton.setVisibility(View.INVISIBLE);
            // fade the first guide step back out
            GuideNumView guideNum = guideNum1;
            // guideNum1 exists only when the guide stub was inflated in setup mode; requireNonNull
            // throws at once if it is missing.
            Objects.requireNonNull(guideNum);
            // Animates a value from 1 to 0 over 300 ms on an accelerating curve, handed to the
            // fade listeners for guideNum1.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
            animator.addUpdateListener(new GuideNumFadeUpdateListener(guideNum));
            animator.addListener(new GuideNumFadeEndListener(guideNum));
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(300L);
            animator.start();
        } else if (id == R.id.iv_fingerprint
                || id == R.id.tv_close
                || id == R.id.rl_dialog_fingerfrint) {
            // The fingerprint icon shows the dialog; the close button and a tap on the dialog
            // itself both hide it.
            if(id == R.id.iv_fingerprint){
                if(fingerprintDialog != null){
                    fingerprintDialog.setVisibility(View.VISIBLE);
                }
            }else{
                if(fingerprintDialog != null){
                    fingerprintDialog.setVisibility(View.GONE);
                }
            }
        } else if(id == R.id.tv_forget_psw){
            CheckLuckyNumDialog dialog = new CheckLuckyNumDialog(this);
            dialog.onCheckListener = new LuckyNumberCheckListener(this);
            dialog.show();
        } else if(id == R.id.bt_accept){
            CharSequence stringNum = luckyNumberInput.getText();
            // Fewer than 4 characters is refused with a toast: "123" is rejected, "1234" is
            // accepted.
            if(stringNum == null || stringNum.length() <4 ){
                Toast.makeText(this, R.string.mastercode_warnning, Toast.LENGTH_LONG).show();
                return;
            }
            // The button is disabled before saving, so a second tap cannot save again while the
            // 500 ms delayed LuckyNumberSavedRunnable is pending.
            acceptButton.setEnabled(false);
            guideNum3.markDone();
            PrefsUtils.getInstance(this).setLuckyNumber(stringNum.toString());
            new Handler().postDelayed(new LuckyNumberSavedRunnable(this), 500L);
        }
    }


    /**
     * Clears the flag, opens the password manager activity named by AppLockManager, then closes
     * this one.
     */
    public final void startPasswordActivity(){
        openPasswordActivity = false;
        startActivity(new Intent(this, AppLockManager.instance(this).getActivityPassWManager()));
        closeActivity();
    }

    public void closeActivity(){
        // Cancels fingerprint listening only under the same condition that started it in initView;
        // the close runs with no transition animation.
        if (FingerprintAuthHelper.instance(this).needPermission() && !passwordNotSet && PrefsUtils.getInstance(this).isEnabledFingerprint()) {
            FingerprintAuthHelper.instance(this).cancel();
        }
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup and a transparent status bar come before setContentView inflates the
        // layout.
        initWindow();
        int sdk = Build.VERSION.SDK_INT;
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_setup_password);
        // The three launch flags are read first, then initView builds the views and picks setup or
        // unlock mode.
        readIntentExtras(getIntent());
        initView();

        // The counter is raised and stored on every create; on a first start it goes from 0 to 1,
        // the value saveLockPinPass checks.
        startCount = PrefsUtils.getInstance(this).startCount();
        startCount++;
        PrefsUtils.getInstance(this).setStartCount(startCount);

        // API 26 and later use startForegroundService, earlier versions startService, for the same
        // LockService intent.
        if(sdk >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), LockService.class));
        }else{
            startService(new Intent(getApplicationContext(), LockService.class));
        }
    }


    /**
     * from pattern
     *
     * @param pattern
     */
    @Override
    public void saveLockPatternPass(List<LockPatternView.Cell> pattern) {
        // Patterns with fewer than 4 cells are turned down in both modes: a 3-cell pattern shows
        // the hint and the grid is cleared.
        if (pattern != null && pattern.size() < 4) {
            guideText.setText(R.string.pattern_least_4_dots);
            patternView.clearPattern();
        } else {
            if (!passwordNotSet) {
                // The stored pattern is kept in its zzbfr.nUL form, so the drawn pattern goes
                // through the same call before the comparison.
                String pass = zzbfr.nUL(LockPatternView.patternToString(this, pattern));
                if (pass.equals(PrefsUtils.getInstance(this).patternPassword())) {
                    // Same routing as onAuthenticationSucceeded, including the early returns that
                    // skip the intruder alert check.
                    if(openPasswordActivity){
                        startPasswordActivity();
                        return;
                    }else if(messageSecurity) {
                        openMessageSecurity();
                        return;
                    }else{
                        if(openIntruder){
                            startActivity(new Intent(this, IntruderListActivity.class));
                            closeActivity();
                        }else{
                            openMainActivity();
                            closeActivity();
                        }
                    }
                    //open intruder
                    if(IntruderProvider.databaseVersion > 0) {
                        try {
                            IntruderProvider.databaseVersion = -1;
                            Intent intruderIntent = new Intent(this, IntruderAlertActivity.class);
                            intruderIntent.putExtra("FromMain", true);
                            intruderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intruderIntent);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                } else {
                    guideText.setText(R.string.wrong_pattern);
                    patternView.clearPattern();
                    // Attempts are counted only while intruder capture is on. The view is added
                    // once, when the count equals preIntruderCount exactly: with 3, the third
                    // wrong pattern adds a 1x1 capture view and the fourth does not.
                    if(intruderEnabled){
                        wrongAttempts = wrongAttempts + 1;
                        if(wrongAttempts == preIntruderCount){
                            intruderView = new IntruderCaptureView(this, getPackageName());
                            parentLayout.addView(intruderView, new ViewGroup.LayoutParams(1, 1));
                        }
                    }
                }
            } else {
                // The first setup entry is kept raw, the grid is cleared for the confirm entry and
                // the first guide step is marked done.
                if (firstAttempt) {
                    guideText.setText(confirmTextRes);
                    firstPassword = LockPatternView.patternToString(this, pattern);
                    patternView.clearPattern();
                    firstAttempt = false;
                    guideNum1.markDone();
                } else {
                    String secondPass = LockPatternView.patternToString(this, pattern);
                    // The raw strings are compared; only a match is stored, in zzbfr.nUL form, and
                    // the theme switched to. Setup then moves on to the lucky-number step instead
                    // of closing: its title, input and accept button appear and the pattern view
                    // is hidden.
                    if (firstPassword.equals(secondPass)) {
                        guideNum2.markDone();
                        PrefsUtils.getInstance(this).setPatternPassword(zzbfr.nUL(firstPassword));
                        ThemeManager.instance().switchTheme(theme.getId());
                        luckyNumTitle.setVisibility(View.VISIBLE);
                        luckyNumberInput.setVisibility(View.VISIBLE);
                        acceptButton.setVisibility(View.VISIBLE);
                        guideText.setText(R.string.secret_num_desc);
                        patternView.setVisibility(View.INVISIBLE);
                        resetButton.setVisibility(View.INVISIBLE);
                    } else {
                        // On a mismatch firstPassword is kept and reset is shown, so the user can
                        // confirm again or start over.
                        try {
                            guideText.setText(errorTextRes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        patternView.clearPattern();
                        resetButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        //nothing
    }

    @Override
    public void onPatternStart() {
        //nothing
    }

    @Override
    public void onPatternCleared() {
        //nothing
    }

    /**
     * for pin
     *
     * @param pass
     */
    @Override
    public void saveLockPinPass(String pass) {
        if (!passwordNotSet) {
            // The entered PIN is compared in the same zzbfr.nUL form in which setup stored it.
            String enteredPass = zzbfr.nUL(pass);
            if (enteredPass.equals(PrefsUtils.getInstance(this).pinPassword())) {
                if(openPasswordActivity){
                    startPasswordActivity();
                    return;
                }else if(messageSecurity) {
                    openMessageSecurity();
                    return;
                }else {
                    if(openIntruder){
                        startActivity(new Intent(this, IntruderListActivity.class));
                        closeActivity();
                    }else{
                        openMainActivity();
                        closeActivity();
                    }
                }
                //open intruder
                if(IntruderProvider.databaseVersion > 0) {
                    try {
                        IntruderProvider.databaseVersion = -1;
                        Intent intruderIntent = new Intent(this, IntruderAlertActivity.class);
                        intruderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intruderIntent.putExtra("FromMain", true);
                        startActivity(intruderIntent);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                guideText.setText(R.string.wrong_pincode);
                pinView.clear();

                // Same one-time capture rule as for patterns: the view is added only when the
                // count equals preIntruderCount.
                if(intruderEnabled){
                    wrongAttempts = wrongAttempts + 1;
                    if(wrongAttempts == preIntruderCount){
                        intruderView = new IntruderCaptureView(this, getPackageName());
                        parentLayout.addView(intruderView, new ViewGroup.LayoutParams(1, 1));
                    }
                }
            }
        } else {
            // PIN setup marks no guide step and has no lucky-number step; a confirmed match stores
            // the PIN and leaves the activity.
            if (firstAttempt) {
                guideText.setText(confirmTextRes);
                firstPassword = pass;
                pinView.clear();
                firstAttempt = false;
            } else {
                if (firstPassword.equals(pass)) {
                    PrefsUtils.getInstance(this).setPinPassword(zzbfr.nUL(firstPassword));
                    ThemeManager.instance().switchTheme(theme.getId());

                    // The first start (counter 1) goes to RecommendLockActivityAppLock and later
                    // starts go to the main screen; both then close this activity.
                    if(startCount == 1){
                        startActivity(new Intent(this, RecommendLockActivityAppLock.class));
                    }else {
                        openMainActivity();
                    }
                    closeActivity();
                } else {
                    guideText.setText(errorTextRes);
                    pinView.clear();
                    resetButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Missing extras default to false, so a plain launch ends at the main screen after unlock.
     */
    public final void readIntentExtras(Intent intent){
        if(intent == null){
            return;
        }
        startThemeFromLockScreen = intent.getBooleanExtra("start_theme_from_lock_screen", false);
        openPasswordActivity = intent.getBooleanExtra("action_open_password_activity", false);
        messageSecurity = intent.getBooleanExtra("k_message_security_noti", false);
    }

    public final void openMainActivity(){
        // startThemeFromLockScreen is passed on, so the main screen gets the same flag this
        // activity was started with.
        Intent intent = new Intent(this, AppLockManager.instance(this).getMainActivityClass());
        intent.putExtra("start_theme_from_lock_screen", startThemeFromLockScreen);
        startActivity(intent);
    }

    public final void openMessageSecurity(){
        // The flag is cleared before the message security activity from AppLockManager opens and
        // this one closes.
        messageSecurity = false;
        startActivity(new Intent(this, AppLockManager.instance(this).getActivityMessageSecurity()));
        closeActivity();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance refreshes only the three flags; the views and the lock mode set by
        // initView stay as they were.
        readIntentExtras(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        contentView.setVisibility(View.VISIBLE);
        // The video source is set again on every start because onStop releases the player; a
        // failing source is logged and the start goes on without it.
        if(theme.isVideo() && videoView != null){
            videoView.setVisibility(View.VISIBLE);
            videoView.setPlayBackListener(new SetupVideoPlayBackListener(this));
            try {
                videoView.setDataSource(theme.getVideFileDesc());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(videoView != null) {
            // The media player is released on every stop.
            videoView.releaseMediaPlayer();
        }

    }
}

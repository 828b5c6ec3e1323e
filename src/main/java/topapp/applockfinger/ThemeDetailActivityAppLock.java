/*
 * Shows one theme's preview, received from the launching intent, and lets the user close it or
 * apply it. onCreate reads the Parcelable theme from the "bundle" extra and finishes if there is
 * none; otherwise initView sizes and loads the preview. onResume sets the apply button state each
 * time the screen comes back. Applying switches the theme through ThemeManager at once. If the
 * lock type that theme needs has no stored password, it first opens ChangePasswordActivityAppLock
 * with request code 300 and completes in onActivityResult. Both completion paths mark the button
 * applied, show the loading view and post a delayed runnable on the shared main-looper handler,
 * which onDestroy clears.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.callback.ActivityLifecycleCallback;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.ThemeAppliedRunnable;
import unnamed.BaseActivity;
import unnamed.ImageOptions;
import unnamed.ToastUtils;
import unnamed.ImageLoader;
import unnamed.ThemeSetupAppliedRunnable;

public class ThemeDetailActivityAppLock extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by both apply paths; onDestroy removes every pending callback so a delayed runnable
     * cannot run against a destroyed activity.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ImageView previewImage;
    public LinearLayout loadingView;
    public TextView applyButton;
    public Theme theme;
    public TextView closeButton;
    /**
     * Computed in onResume: true only for a package-based theme whose package is not installed,
     * and while true onClick ignores apply presses.
     */
    public boolean needsDownload;
    /**
     * Fetched from AppLockManager at the end of onCreate and may be null, so every use is guarded.
     */
    public ActivityLifecycleCallback lifecycleCallback;

    @Override
    public void initView() {
        super.initView();

        loadingView = findViewById(R.id.ll_loading);
        applyButton = findViewById(R.id.tv_apply);
        applyButton.setOnClickListener(this);
        previewImage = findViewById(R.id.iv_preview);
        closeButton = findViewById(R.id.tv_close);
        closeButton.setOnClickListener(this);

        // The cast requires the layout to give the preview ConstraintLayout params; when none are
        // set yet, wrap-content params are created so the size below has something to go on.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();

        if (params == null) {
            params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
        }

        // Preview size is derived from the screen size, capped at 2560, keeping a 495:880 ratio
        int screenSize = zzbfr.coM4(this);
        int width;
        // Only values above 3000 are replaced, so a reading of 2800 is used unchanged, while 3200
        // becomes 2560.
        if (screenSize > 3000) {
            width = 2560;
        } else {
            width = screenSize;
        }

        // Height is the width scaled by 1232/1920 and the displayed width follows from that height
        // at 495:880; for 1920 that gives height 1232 and width 693, and for 3200 (taken as 2560)
        // height 1642 and width 923 after truncation.
        params.height = (int) (width * 1232f / 1920);
        params.width = (int) (params.height * 495f / 880);
        previewImage.setLayoutParams(params);

        // The preview URL comes from the theme read in onCreate, so initView must run only after
        // theme is non-null, which onCreate ensures.
        ImageLoader.forActivity(this)
                .load(theme.getPreviewUrl())
                .apply(ImageOptions.forDrawable(R.drawable.theme_preview))
                .into(previewImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 300 is the one openPasswordSetup uses. Only an OK result whose
        // "setUpSuccessfull" extra is true finishes applying; any other result is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 300 && data != null &&
                data.getBooleanExtra("setUpSuccessfull", false)) {

            ToastUtils.show(getApplicationContext(), R.string.apply_theme);
            applyButton.setText(R.string.applied);
            applyButton.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);

            // After one second ThemeSetupAppliedRunnable takes over with this activity. Otherwise
            // the lifecycle callback may consume the exit, and if it does not, the activity
            // returns RESULT_OK and fades out.
            if (handler != null) {
                handler.postDelayed(new ThemeSetupAppliedRunnable(this), 1000);
            } else {
                boolean isHandle = false;
                if (lifecycleCallback != null) {
                    isHandle = lifecycleCallback.onActivityBackPress(this, 3);
                }
                if (!isHandle) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        }
    }

    /**
     * The theme travels in a nested bundle under "Theme" next to the previous theme id and a
     * restore flag. onClick picks mode 0 for type-100 themes and mode 1 for the rest, always with
     * setup true.
     */
    public final void openPasswordSetup(int mode, boolean setup, int preThemeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Theme", theme);

        Intent intent = new Intent(this, ChangePasswordActivityAppLock.class);
        intent.putExtra("intent_mode", mode);
        intent.putExtra("intent_setUp", setup);
        intent.putExtra("intent_pre_theme_id", preThemeId);

        intent.putExtra("intent_restore_theme", true);
        intent.putExtra("intent_pre_theme", bundle);

        startActivityForResult(intent, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_close) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.tv_apply) {
            // A theme whose package is not installed has no resources to switch to yet.
            if (needsDownload) {
                return;
            }
            // Read before switchTheme, because after the switch ThemeManager reports the new theme
            // and the earlier id would be lost.
            int preThemeId = ThemeManager.instance().getTheme().getId();
            // The switch happens before the password check, so the new theme is already active
            // when the setup screen opens.
            ThemeManager.instance().switchTheme(theme.getId());
            // Type 100 checks the stored PIN and every other type checks the stored pattern. An
            // empty value opens setup and returns, leaving the rest of the apply to
            // onActivityResult.
            if (theme.getThemeType() == 100) {
                boolean isSetupPin = TextUtils.isEmpty(PrefsUtils.getInstance(this).pinPassword());
                if (isSetupPin) {
                    openPasswordSetup(0, true, preThemeId);
                    return;
                }
            } else {
                boolean isSetupPattern = TextUtils.isEmpty(PrefsUtils.getInstance(this).patternPassword());
                if (isSetupPattern) {
                    openPasswordSetup(1, true, preThemeId);
                    return;
                }
            }

            // Reached only when the needed password already exists.
            applyButton.setText(R.string.applied);
            applyButton.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);

            if (handler != null) {
                handler.postDelayed(new ThemeAppliedRunnable(this), 1000);
            } else {
                boolean isHandle = false;
                if (lifecycleCallback != null) {
                    isHandle = lifecycleCallback.onActivityBackPress(this, 3);
                }
                if (!isHandle) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every SDK level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initWindow();

        setContentView(R.layout.activity_theme_detail);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // Setting Theme's class loader lets the bundle find the Theme class when it unparcels
            // the "Theme" entry.
            bundle.setClassLoader(Theme.class.getClassLoader());
            theme = bundle.getParcelable("Theme");
        }
        // A missing theme finishes without initView, yet the lifecycle callback below is still
        // fetched and notified.
        if (theme == null) {
            finish();
        } else {
            initView();
        }

        lifecycleCallback = AppLockManager.instance(this).getActivityLifecycleCallback();
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityCreated(this, null, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityResumed(this, 3);
        }

        // Runs on every resume, so the label follows changes made while the user was away, such as
        // a theme package being installed.
        if (ThemeManager.instance().getTheme().getId() == theme.getId()) {
            applyButton.setText(R.string.applied);
            applyButton.setEnabled(false);
        } else {
            // Themes packaged in another app need that app to be installed
            if (theme != null && theme.getResType() == 2000) {
                Context applicationContext = getApplicationContext();
                String packageName = theme.getPackageName();
                PackageInfo packageInfo;
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; the catch turns any failure into null, which makes needsDownload
                    // true and the button read "download".
                    packageInfo = applicationContext.getPackageManager().getPackageInfo(packageName, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    packageInfo = null;
                }
                needsDownload = packageInfo == null;
            } else {
                needsDownload = false;
            }
            if (needsDownload) {
                applyButton.setText(R.string.download);
            } else {
                applyButton.setText(R.string.apply);
            }
        }
    }
}

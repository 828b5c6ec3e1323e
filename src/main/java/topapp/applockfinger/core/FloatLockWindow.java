/*
 * Builds and runs a full-screen overlay that covers a locked app and asks for a pattern or PIN.
 * The constructor inflates the layout once, showLockedApp fills it in for a package, and dismiss
 * clears it and removes it from the window manager. Input from the pattern or PIN view goes to a
 * PasswordController, which is built with a LockPasswordListener that wraps this window, and the
 * authentication callbacks here either report to an OnLockListener or close the window. Failed
 * attempts are counted so that a capture view can be added at a threshold, and an open
 * forget-password dialog changes what the back key does.
 */
package topapp.applockfinger.core;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.callback.AdNativeScreenLoader;
import topapp.applockfinger.features.intruder.IntruderSettingsActivity;
import topapp.applockfinger.features.lockscreen.fingerprint.FakeFingerprintActivity;
import topapp.applockfinger.features.lockscreen.fingerprint.FingerprintAuthHelper;
import topapp.applockfinger.features.theme.PatternTheme;
import topapp.applockfinger.features.theme.PinTheme;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.features.theme.video.VideoPlayerView;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.services.LockService;
import topapp.applockfinger.views.BackKeyRelativeLayout;
import topapp.applockfinger.views.LockPatternView;
import topapp.applockfinger.views.LockPinView;

import unnamed.DelayedLockTask;
import unnamed.ForgetPasswordDialog;
import unnamed.IntruderCaptureView;
import unnamed.LocalBroadcaster;
import unnamed.LockPasswordListener;
import unnamed.LockVideoPlaybackListener;
import com.pinpatternlock.applock.fingerprintunlock.R;
import unnamed.RemoveLockViewTask;

public class FloatLockWindow implements View.OnClickListener, FingerprintAuthHelper.AuthenticateListener,
        BackKeyRelativeLayout.OnBackKeyListener {
    /**
     * Bottom margin for the pattern or PIN view; initLayout reads it from dimens to match the
     * theme, and showLockedApp applies it.
     */
    public int bottomMargin;
    public View contentLayout;
    public Context context;
    public BackKeyRelativeLayout rootLayout;
    public ImageView appIconView;
    public TextView appNameText;
    public TextView closeText;
    public TextView forgetPasswordText;
    public TextView guideText;
    public Handler handler = new Handler();
    public boolean intruderEnabled;
    /**
     * Failure count, read from preferences in initLayout, at which the capture view is added.
     */
    public int intruderThreshold;
    public RelativeLayout fakeScreenLayout;
    public OnLockListener listener;

    /**
     * Package under lock; showOverlay uses it, and onClick compares it with
     * LockService.lastUnlockedPackage.
     */
    public String lockedPackage;
    public LockPatternView patternView;

    public LockPinView pinView;
    public TextView protectedByText;
    public RelativeLayout fingerprintDialogLayout;
    public ImageView fingerprintButton;

    public View themeButton;
    public WindowManager windowManager;
    public Theme theme;
    public WindowManager.LayoutParams windowParams;
    public IntruderCaptureView overlayView;
    public VideoPlayerView videoView;
    /**
     * Failures counted while intruder detection is on.
     */
    public int failedAttempts;
    /**
     * Non-null only while the dialog is open; back press and dismiss close it and reset the field
     * to null.
     */
    public ForgetPasswordDialog forgetPasswordDialog;
    public PasswordController passwordController;

    /**
     * The layout is built here, so every view field is set before showLockedApp or dismiss is
     * called.
     */
    public FloatLockWindow(Context context2, OnLockListener onLockListener) {
        context = context2;
        windowManager = (WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
        listener = onLockListener;
        initLayout();
    }

    // Adds a 1x1 intruder capture view for the locked package
    public final void showOverlay() {
        // Each call makes a new view; dismiss removes whichever one is current from rootLayout.
        overlayView = new IntruderCaptureView(context, lockedPackage);

        if (rootLayout != null) {
            rootLayout.addView(overlayView, new ViewGroup.LayoutParams(1, 1));
        }

    }

    /**
     * Prepares the window parameters, inflates the views and wires the input view for the current
     * theme; views that depend on the theme come from ViewStubs, so only the one that is needed
     * gets created.
     */
    public void initLayout() {

        windowParams = new WindowManager.LayoutParams();
        // Apps need TYPE_APPLICATION_OVERLAY from API 26 (SDK above 25) on; older versions use
        // TYPE_SYSTEM_ALERT.
        windowParams.type = Build.VERSION.SDK_INT > 25 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT >= 28) {
            // Mode 1 lets the window reach into the display cutout on short edges.
            windowParams.layoutInDisplayCutoutMode = 1;
        }
        // On the call from the constructor rootLayout is still null, so the token is set only if
        // initLayout runs again.
        if (rootLayout != null) {
            windowParams.token = rootLayout.getApplicationWindowToken();
        }
        // FLAG_NOT_FOCUSABLE is not set, so the window takes key events, which the back-key
        // listener needs.
        windowParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        windowParams.format = PixelFormat.TRANSLUCENT;

        windowParams.windowAnimations = 0;
        rootLayout = (BackKeyRelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_service_lock_view, null);
        rootLayout.setOnBackKeyListener(this);

        contentLayout = rootLayout.findViewById(R.id.rl_content);
        themeButton = rootLayout.findViewById(R.id.iv_theme);
        appIconView = (ImageView) rootLayout.findViewById(R.id.iv_app_icon_big);
        protectedByText = (TextView) rootLayout.findViewById(R.id.tv_protected_by);
        appNameText = (TextView) rootLayout.findViewById(R.id.tv_app_name);
        guideText = (TextView) rootLayout.findViewById(R.id.tv_guide);
        fakeScreenLayout = (RelativeLayout) rootLayout.findViewById(R.id.fl_fake_screen);

        themeButton.setOnClickListener(this);
        fingerprintButton = (ImageView) rootLayout.findViewById(R.id.iv_fingerprint);
        fingerprintButton.setOnClickListener(this);
        pinView = (LockPinView) rootLayout.findViewById(R.id.lockPinView);
        passwordController = new PasswordController(context, new LockPasswordListener(this));
        forgetPasswordText = (TextView) rootLayout.findViewById(R.id.tv_forget_psw);

        PrefsUtils.getInstance(context).isEnabledFingerprint();
        theme = ThemeManager.instance().getTheme();
        // The theme is looked up in three steps: the current theme, then again after initTheme,
        // then the default. Later code uses theme without a null check.
        if (theme == null) {
            ThemeManager.instance().initTheme(context);
            theme = ThemeManager.instance().getTheme();

        }
        if (theme == null) {
            theme = ThemeManager.instance().getThemeDefault();
        }
        // 200 is the pattern theme type
        if (theme.getThemeType() == 200) {
            // The wrapper replaces the field, and showLockedApp checks the type again to choose
            // patternView or pinView, so the two places must agree.
            theme = new PatternTheme(theme, context);
            guideText.setText(R.string.draw_locker_pattern);
            bottomMargin = (int) context.getResources().getDimension(R.dimen.pattern_bottom_margin);
            // A ViewStub inflates only once; that is fine here because rootLayout was freshly
            // inflated above.
            patternView = (LockPatternView) ((ViewStub) rootLayout.findViewById(R.id.vs_patternView)).inflate();
            if (patternView != null) {
                passwordController.patternView = patternView;
                patternView.setOnPatternListener(passwordController);
            }
        } else {
            theme = new PinTheme(theme, context);
            guideText.setText(R.string.input_four_pin);
            bottomMargin = (int) context.getResources().getDimension(R.dimen.pin_bottom_margin);
            pinView = (LockPinView) ((ViewStub) rootLayout.findViewById(R.id.vs_pinView)).inflate();
            if (pinView != null) {
                passwordController.pinView = pinView;
                pinView.setOnPinListener(passwordController);
            }
        }

        // The video stub is inflated only for video themes, so videoView stays null otherwise, and
        // showLockedApp and dismiss check for that.
        if (theme.isVideo()) {
            videoView = (VideoPlayerView) ((ViewStub) rootLayout.findViewById(R.id.vs_videoView)).inflate();
        }
        theme.setThemeBackground(context, contentLayout);
        guideText.setTextColor(theme.getTextColor(context));
        forgetPasswordText.setTextColor(theme.getTextColor(context));
        protectedByText.setTextColor(theme.getTextColor(context));
        appNameText.setTextColor(theme.getTextColor(context));

        fingerprintDialogLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_dialog_fingerfrint);
        fingerprintDialogLayout.setOnClickListener(this);
        closeText = (TextView) rootLayout.findViewById(R.id.tv_close);
        closeText.setOnClickListener(this);
        // Both intruder settings are read only here, so a change takes effect only in a newly
        // built window.
        intruderEnabled = IntruderSettingsActivity.isIntruderEnabled(context);
        intruderThreshold = PrefsUtils.getInstance(context).getPreIntruderCount();


        if (Build.VERSION.SDK_INT >= 28) {
            // Only records whether a cutout was reported; the insets pass through unchanged.
            rootLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                public boolean cutoutSeen = false;

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if (insets.getDisplayCutout() != null && !cutoutSeen) {
                        cutoutSeen = true;
                    }
                    return insets;
                }
            });
        }
        // Ad setup is wrapped so that a failure cannot stop the lock screen. Premium users get the
        // banner hidden; other users keep it only when the loader reports success.
        try {
            RelativeLayout adsBannerView = (RelativeLayout) rootLayout.findViewById(R.id.fl_banner_ads);
            if (AppLockManager.instance(context).isUserActivePremium()) {
                adsBannerView.setVisibility(View.GONE);
            } else {
                AdNativeScreenLoader adNativeScreenLoader = AppLockManager.instance(context)
                        .getAdNativeScreenLoader();
                if (adsBannerView != null && adNativeScreenLoader != null) {
                    if (!adNativeScreenLoader.loadLockScreenAds(adsBannerView, context)) {
                        adsBannerView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the content for a package, sets its icon, shows the pattern or PIN view with the
     * theme's margin, hides the forget-password link and starts video for video themes.
     */
    public final void showLockedApp(String lockedPackage) {
        contentLayout.setVisibility(View.VISIBLE);
        try {
            PackageManager pm = context.getPackageManager();
            try {
                // When the package matches LockService.lastUnlockedPackage, a recent-apps drawable
                // is shown instead of the app icon. getApplicationIcon throws for an unknown
                // package, and the icon then stays as it was.
                Drawable icon = TextUtils.equals(lockedPackage, LockService.lastUnlockedPackage) ? context.getDrawable
                        (R.drawable.ic_recent_apps) : pm.getApplicationIcon(lockedPackage);
                appIconView.setImageDrawable(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View targetView;
        if (theme != null && theme.getThemeType() == 200) {
            targetView = patternView;
            patternView.setVisibility(View.VISIBLE);
        } else {
            // The PIN view is cleared each time so digits from an earlier showing do not carry
            // over.
            pinView.clear();
            pinView.requestLayout();
            pinView.setVisibility(View.VISIBLE);
            targetView = pinView;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView
                .getLayoutParams();
        appIconView.setVisibility(View.VISIBLE);
        guideText.setVisibility(View.VISIBLE);

        layoutParams.bottomMargin = bottomMargin;
        targetView.setLayoutParams(layoutParams);
        forgetPasswordText.setVisibility(View.INVISIBLE);
        // DelayedLockTask runs 120 ms later; dismiss removes all pending callbacks, so the task is
        // dropped if the window closes first.
        handler.postDelayed(DelayedLockTask.INSTANCE, 120);

        if (theme != null) {
            if (theme.isVideo() && videoView != null) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setPlayBackListener(new LockVideoPlaybackListener(this));
                try {
                    // A failure to set the video source is printed, and the lock screen stays up
                    // without video.
                    videoView.setDataSource(theme.getVideFileDesc());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears shared state, removes the capture view, closes the dialog, stops video and hides the
     * content, and only then detaches the root view.
     */
    public void dismiss() {
        // Resets the static that showLockedApp and onClick compare against.
        LockService.lastUnlockedPackage = "";
        // Dropping every handler callback cancels the pending DelayedLockTask.
        handler.removeCallbacksAndMessages(null);
        // The fingerprint helper activity is closed only when needPermission is true and
        // fingerprint unlock is enabled in prefs.
        if (FingerprintAuthHelper.instance(context).needPermission()
                && PrefsUtils.getInstance(context).isEnabledFingerprint()) {
            FakeFingerprintActivity.dismiss();
        }
        rootLayout.removeView(overlayView);
        try {
            fakeScreenLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (forgetPasswordDialog != null) {
            forgetPasswordDialog.dismiss();
            forgetPasswordDialog = null;
        }
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
            videoView.releaseMediaPlayer();
        }
        contentLayout.setVisibility(View.INVISIBLE);
        if (windowManager != null && rootLayout != null) {
            // removeView throws for a view that is not attached, so in that case removal is posted
            // as a RemoveLockViewTask instead.
            if (rootLayout.isAttachedToWindow()) {
                try {
                    windowManager.removeView(rootLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                handler.post(new RemoveLockViewTask(this));
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (listener != null) {
            listener.onUnLockFail();
        }
        if (intruderEnabled) {
            failedAttempts += 1;
            // The test is equality, not >=, so the capture view is added once, on exactly the
            // threshold-th failure; with a threshold of 3, the third failure adds it and later
            // failures do not.
            if (failedAttempts == intruderThreshold) {
                showOverlay();
            }
        }

        if (appIconView.getVisibility() == View.VISIBLE) {
            // The icon shakes by a third of its width: a 120 px icon gives offsets 40, 0, -40, 0.
            // Each run takes 150 ms, and a repeat count of 2 means three runs.
            int direction = appIconView.getWidth() / 3;
            ObjectAnimator translationX = ObjectAnimator.ofFloat(appIconView, "TranslationX", direction, 0, -direction, 0);
            translationX.setDuration(150);
            translationX.setRepeatCount(2);
            translationX.start();
        }

    }

    @Override
    public void onAuthenticationSucceeded() {
        if (listener != null) {
            listener.onUnLockSuccess();
        } else {
            dismiss();
        }
    }

    @Override
    public void onBackKeyPressed() {
        // While the forget-password dialog has the back key disabled, back closes the dialog and
        // turns the key on again. Otherwise back calls zzbfr.com5 and sends
        // intent_lock_action_home as a local broadcast.
        if (rootLayout != null && rootLayout.disableBackKey) {
            rootLayout.setDisableBackKey(false);
            if (forgetPasswordDialog != null) {
                forgetPasswordDialog.dismiss();
                forgetPasswordDialog = null;
            }
        } else {
            zzbfr.com5(context);
            try {
                LocalBroadcaster.getInstance(context).sendBroadcast(new Intent("intent_lock_action_home"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_theme) {
            if (FingerprintAuthHelper.instance(context).needPermission()) {
                FakeFingerprintActivity.dismiss();
            }
            // If the package on screen is the last unlocked one, the lock window is closed before
            // the themes screen opens.
            if (TextUtils.equals(lockedPackage, LockService.lastUnlockedPackage)) {
                dismiss();
            }
            try {
                AppLockManager.instance(context).startThemesActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_forget_psw) {
            if (FingerprintAuthHelper.instance(context).needPermission()) {
                FakeFingerprintActivity.dismiss();
            }
            // The dialog is kept in a field so back press and dismiss can close it; the back key
            // stays disabled until then.
            forgetPasswordDialog = new ForgetPasswordDialog(rootLayout, context);
            if (rootLayout != null) {
                rootLayout.setDisableBackKey(true);
            }
        } else if (id == R.id.rl_dialog_fingerfrint || id == R.id.tv_close) {
            if (fingerprintDialogLayout != null) {
                fingerprintDialogLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_fingerprint) {
            if (fingerprintDialogLayout != null) {
                fingerprintDialogLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gets unlock results; once it is set, a successful unlock no longer closes the window by
     * itself.
     */
    public interface OnLockListener {
        void onUnLockFail();

        void onUnLockSuccess();
    }
}

/*
 * Builds the full-screen lock screen overlay: the constructor prepares window parameters, inflates
 * the layout, wires the unlock view and a view controller, and applies the wallpaper and text
 * colour saved in preferences. layoutParams holds the parameters for adding rootView to the window
 * manager, and dismiss removes rootView only while it is attached. A successful fingerprint
 * authentication leads to dismiss, and the dismissed flag stops a repeated success from running
 * teardown twice.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ui.PlayerView;

import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.lockscreen.fingerprint.FkFPLockScreenActivity;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockScreenClock;
import securitylock.fingerlock.views.UnlockScreenView;

public class LockScreenOverlay implements FingerprintAuthHelper.AuthenticateListener {
    public Context context;
    public WindowManager windowManager;
    public View rootView;
    public WindowManager.LayoutParams layoutParams;

    public VideoWallpaperHelper videoWallpaper;
    public LockScreenClock clockView;
    public ImageView backgroundView;
    public PlayerView playerView;
    public TextView protectedByText;
    public TextView appNameText;
    public View containerView;
    public View dimView;
    public boolean dismissed;

    public LockScreenViewController unlockController;

    public LockScreenOverlay(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The field starts null, so this block runs during construction.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; earlier versions use
            // TYPE_SYSTEM_ALERT.
            layoutParams.type = Build.VERSION.SDK_INT > 25
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Lets the overlay extend into a display cutout on API 28 and later.
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            // Lays the window out over the whole screen, ignoring system decor limits.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            // A transparent format lets undrawn areas show what is underneath.
            layoutParams.format = PixelFormat.TRANSPARENT;
            layoutParams.windowAnimations = 0;
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_win_lockscreen_main, null, false);
        clockView = (LockScreenClock) rootView.findViewById(R.id.clockView);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_background);
        playerView = (PlayerView) rootView.findViewById(R.id.player_view);
        protectedByText = (TextView) rootView.findViewById(R.id.tv_protected_by);
        appNameText = (TextView) rootView.findViewById(R.id.tv_app_name);
        containerView = (View) rootView.findViewById(R.id.view_container);
        dimView = (View) rootView.findViewById(R.id.dim_layout);
        UnlockScreenView unlockScreenView = (UnlockScreenView) rootView.findViewById(R.id.unlock_view);
        // From API 25 the navigation bar is hidden in sticky immersive mode; older versions
        // instead lay the content out behind it.
        if (Build.VERSION.SDK_INT > 24) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        final boolean isEnabledPassword = Prefs.getInstance(this.context).isEnabledPasswordOnLockscreen();
        // With the lock screen password enabled the unlock view is hidden, and the same flag is
        // passed to the controller.
        unlockScreenView.setVisibility(isEnabledPassword ? View.GONE : View.VISIBLE);
        unlockScreenView.unlockListener = new OverlayUnlockListener(this);
        unlockController = new LockScreenViewController(
                this, rootView, context,
                isEnabledPassword
        );

        // Slot 0 uses the bundled drawable; slots 1 and 2 use a saved path, and any other slot
        // leaves the path empty.
        int pref_index = Prefs.getInstance(context).getWallpaperAtPosition();

        if (pref_index == 0) {
            //Default
            backgroundView.setImageResource(R.drawable.pattern_2_bg);
        } else {
            String file = "";
            if (pref_index == 1) {
                file = Prefs.getInstance(context).getSelectItemPath(1);
            } else if (pref_index == 2) {
                file = Prefs.getInstance(context).getSelectItemPath(2);
            }

            boolean isVideo = AppUtils.isVideoPath(file);

            // Exactly one of the image and player views is visible, chosen by whether the path is
            // a video.
            backgroundView.setVisibility(isVideo ? View.GONE : View.VISIBLE);
            playerView.setVisibility(!isVideo ? View.GONE : View.VISIBLE);
            if (isVideo) {
                videoWallpaper = new VideoWallpaperHelper(context, playerView);
                // The path is set before start so playback has a source.
                videoWallpaper.videoPath = file;
                videoWallpaper.start();
            } else {
                Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(backgroundView);
            }
        }

        String textcolor = "#ffffff";
        // The default slot keeps white text; other slots use their saved colour. Color.parseColor
        // throws IllegalArgumentException on an unparsable string.
        if (pref_index != 0) {
            textcolor = Prefs.getInstance(context).getSlotTextColor(pref_index);
        }
        int color = Color.parseColor(textcolor);
        clockView.timeView.setTextColor(color);
        clockView.dateView.setTextColor(color);
        clockView.weekView.setTextColor(color);
        protectedByText.setTextColor(color);
        appNameText.setTextColor(color);


    }


    /**
     * Broadcasts the lock state as a boolean extra; dismiss sends false.
     */
    public final void sendLockBroadcast(boolean lock) {
        Intent intent = new Intent("applock_action_lock_screen_lock");
        intent.putExtra("applock_action_lock_screen_lock_on_off", lock);
        context.sendBroadcast(intent);
    }

    public void dismiss() {
        sendLockBroadcast(false);
        // Set before teardown so onAuthenSucceeded does not dismiss again.
        dismissed = true;
        if (clockView != null) {
            clockView.stop();
            // Nulled after stopping so a later dismiss skips it.
            clockView = null;
        }
        if (unlockController != null) {
            // Drops queued messages and callbacks so none run after the controller is released.
            unlockController.handler.removeCallbacksAndMessages(null);
            unlockController = null;
        }
        if (videoWallpaper != null) {
            videoWallpaper.stop();
        }
        // Frees Glide's in-memory cache used for the background image.
        Glide.get(context).clearMemory();
        if (rootView != null) {
            // removeView is called only while the view is attached to a window.
            if (ViewCompat.isAttachedToWindow(rootView)) {
                try {
                    windowManager.removeView(rootView);
                    // When the fingerprint helper needs permission and fingerprint unlock is
                    // enabled, the fingerprint activity, if one exists, is finished too; any
                    // exception here is printed rather than thrown.
                    if (FingerprintAuthHelper.instance(this.context).needPermission()
                            && Prefs.getInstance(this.context).isEnabledFingerprint()) {
                        FkFPLockScreenActivity activity = FkFPLockScreenActivity.instance;
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Failures, errors and help messages leave the overlay in place.
     */
    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenError(int errorCode, CharSequence errString) {

    }

    @Override
    public void onAuthenHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onAuthenSucceeded() {
        if (!dismissed) {
            dismiss();
        }
    }
}

/*
 * Runs as a foreground service that watches which app is in front and covers locked apps with a
 * floating lock window. A timer polls the foreground app every 200 ms, and accessibility intents
 * arrive through onStartCommand; both feed onAppForeground. That method, with requestLock and the
 * current lock mode, decides whether to post message 1 (show) or 2 (hide) to the main-thread
 * handler, which does all the window setup. The window reports back through onUnLockSuccess and
 * onUnLockFail, which record per-app unlock state in shared fields. Two dynamically registered
 * receivers update those same fields from settings broadcasts and from screen and phone events,
 * and a separate lock-screen service is reached over AIDL when the screen turns off.
 */
package securitylock.fingerlock.services;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obleria.billing.model.HolidaySaleModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.ChangePasswordActivity;
import securitylock.fingerlock.LockWindowActivity;
import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.callcover.CallCoverView;
import securitylock.fingerlock.features.fklockscreen.crackscreen.ShakeDetector;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;
import securitylock.fingerlock.features.fklockscreen.nointernet.NonNetworkView;
import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverView;
import securitylock.fingerlock.features.intruder.IntruderAlertActivity;
import securitylock.fingerlock.features.lockscreen.LockScreenAidl;
import securitylock.fingerlock.features.lockscreen.LockScreenService;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.lockscreen.fingerprint.FkFingerprintActivity;
import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.BackKeyRelativeLayout;

import unnamed.AddOverlayViewTask;
import unnamed.AddNonNetworkViewTask;
import unnamed.AdManager;
import unnamed.AnimatorFactory;
import unnamed.AppUtils;
import unnamed.CallCoverListener;
import unnamed.CountDownAdLoader;
import unnamed.CountDownTickListener;
import unnamed.CrackScreenDismissListener;
import unnamed.CrackScreenImageTarget;
import unnamed.FloatLockCountdownListener;
import unnamed.ForceStopWindowListener;
import unnamed.ForegroundAppTracker;
import unnamed.IntruderEmailLoader;
import unnamed.IntruderEmailObserver;
import unnamed.LockScreenCheckTask;
import unnamed.LockViewFallbackTask;
import unnamed.LockViewReattachTask;
import unnamed.LockWindowLauncher;
import unnamed.NonNetworkListener;
import unnamed.PackageChangeReceiver;
import unnamed.PictureCoverListener;
import unnamed.PremiumManager;
import unnamed.SaleBannerUtils;
import unnamed.SaleManager;
import unnamed.ShakeAnimationTrigger;

/**
 * Implements the window's listener, so the FloatLockWindow built by the handler calls back into
 * this service when an unlock attempt succeeds or fails.
 */
public class LockService extends Service implements FloatLockWindow.OnLockListener {
    /**
     * Static and shared. LockEventReceiver sets it to true on screen on and false on screen off,
     * and retryGlobalAction reads it before retrying on releases above O.
     */
    public static boolean screenOn; // check screen on
    /**
     * Kept so the profile-changed broadcast can retitle the foreground notification and post it
     * again under id 1000. It stays null below N_MR1 or when building the notification threw, and
     * in that case the retitle is skipped.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Polled from the monitor timer's thread. Its className also tells the monitor, and the
     * recent-apps path, which of this app's own activities is in front.
     */
    public ForegroundAppTracker topActivityTracker;
    /**
     * Mode 0 asks for a lock on every switch into a locked app. Mode 1 skips apps already in
     * unlockedOnceApps and skips everything while lockPending is set. Mode 2 skips an app until
     * lockDelay ms have passed since its last unlock.
     */
    public int lockMode;
    /**
     * Milliseconds, compared with the time since the last unlock in mode 2. It is read from prefs
     * in onCreate and replaced by the mode-switch broadcast, which defaults it to 60000.
     */
    public long lockDelay;
    /**
     * Set to the package being covered when the window is shown, and nulled when it is hidden.
     * onAppForeground compares a repeated package with it to restart the fingerprint prompt while
     * the window is still up.
     */
    public String settingsPackage; // package the lock window is currently shown for
    /**
     * Becomes true when mode 1 is chosen through the broadcast and false on screen off. After a
     * switch to mode 1, requestLock therefore shows nothing until the screen has been turned off
     * once.
     */
    public boolean lockPending; // if lock mode = swipe pending is true
    /**
     * Replaced as a whole by the sync broadcast. The entry "com.android.settings" also enables the
     * vendor permission-screen check in onAppForeground.
     */
    public HashSet<String> lockedApps = new HashSet<>(); // set of locked apps
    /**
     * Filled only in mode 1 on each successful unlock and cleared on screen off. An app unlocked
     * once stays open until the screen next goes off.
     */
    public HashSet<String> unlockedOnceApps = new HashSet<>(); // set of apps unlocked once
    /**
     * All three receivers are kept in fields so that onDestroy can unregister them. The screen
     * receiver also owns the lock-check timer that onDestroy cancels.
     */
    public PackageChangeReceiver packageReceiver;
    public SettingsReceiver settingsReceiver;
    public LockEventReceiver screenReceiver;
    /**
     * Built lazily by the handler and replaced entirely when the theme changes. Code outside the
     * handler null-checks it, because it may not exist yet.
     */
    public FloatLockWindow lockWindow; // lock window
    /**
     * The last foreground package recorded. It is written both from the monitor timer thread and
     * from main-thread callers, and the handler reads it when it processes a show message.
     */
    public String currentPackage; // front app package
    /**
     * Created in the field initializer, so it runs on the thread that builds the service, the main
     * thread. All window view work happens here; the monitor thread and the receivers only post
     * what 1 (show for currentPackage) or what 2 (destroy the window).
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() { // lock window handler
        @Override public void handleMessage(Message msg) {
            // Both messages need a window, so the first message of either kind creates one. A hide
            // that arrives first destroys a window that was never shown.
            if (lockWindow == null) {
                lockWindow = new FloatLockWindow(LockService.this, LockService.this); // create window
            }
            switch (msg.what) {
                case 1: // show window
                    // Remembers which package the window now covers. onAppForeground later matches
                    // a repeat of the same package against this value.
                    settingsPackage = currentPackage;
                    // On Q and later, when the resolved system settings package is in front, the
                    // floating window is not used at all. LockWindowLauncher is posted 300 ms
                    // later instead, and the rest of this case is skipped.
                    if (TextUtils.equals(currentPackage, getSettingsPackage())
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // on Android Q+ with settings in front, hand over to LockWindowLauncher
                        postDelayed(new LockWindowLauncher(LockService.this), 300);
                        return;
                    }
                    // When the stored resolution differs from the current one, the views are
                    // rebuilt and the new resolution is saved, so the rebuild happens once per
                    // change rather than on every show.
                    if (Prefs.getInstance(LockService.this).isChangeScreenResolution(LockService.this)) {
                        lockWindow.initView();
                        Prefs.getInstance(LockService.this).setCurrScreenResolution(LockService.this);
                    }
                    FloatLockWindow window = lockWindow;
                    String packageName = currentPackage;
                    // Resets the per-show state: failed attempts start again from zero, and the
                    // window learns which package it is guarding.
                    window.failCount = 0;
                    window.lockedPackage = packageName;
                    // True when this show came from the recent-apps path, which sets
                    // tempUnlockedPackage to the same package just before it posts. In that mode
                    // the fingerprint activity is not started.
                    window.showingRecentApps = TextUtils.equals(packageName, tempUnlockedPackage);
                    // Drops any pending fallback, reattach or other callbacks left from an earlier
                    // show before this show begins.
                    window.handler.removeCallbacksAndMessages(null);
                    window.refreshStyle();

                    // fingerprint unlock
                    if (FingerprintAuthHelper.instance(window.context).checkNeedPermission()
                            && Prefs.getInstance(window.context).isEnabledFingerprint()) {
                        // Authentication starts whenever the helper's permission check and the
                        // fingerprint pref both pass. The icon is hidden first and revealed only
                        // outside recent-apps mode, so in recent-apps mode authentication runs
                        // with no icon and no fingerprint activity.
                        FingerprintAuthHelper.instance(window.context).authenticate(window);
                        window.binding.fingerprintIcon.setImageResource(R.drawable.ic_finger_print_setup);
                        window.binding.fingerprintIcon.setVisibility(View.INVISIBLE);
                        Theme theme = window.theme;
                        // A theme of type 200 pairs the fingerprint hint with the pattern hint. A
                        // null theme, or any other type, pairs it with the PIN hint instead.
                        if (theme != null && theme.getThemeType() == 200) {
                            window.binding.guideText.setText(String.format("%s %s",
                                    window.context.getString(R.string.draw_locker_fingerprint),
                                    window.context.getString(R.string.draw_locker_pattern)));
                        } else {
                            window.binding.guideText.setText(String.format("%s %s",
                                    window.context.getString(R.string.draw_locker_fingerprint),
                                    window.context.getString(R.string.input_four_pin)));
                        }
                        if (!window.showingRecentApps) {
                            window.binding.fingerprintIcon.setVisibility(View.VISIBLE);
                            FkFingerprintActivity.start(window.context, window);
                        }
                    } else {
                        window.binding.fingerprintIcon.setVisibility(View.INVISIBLE);
                    }

                    // fake lock screen
                    if (Prefs.getInstance(window.context).isOnOffFkScreen()) {
                        // The stored key chooses which cover view goes into fkScreenLayout. An
                        // empty key hides the layout. A non-empty key that matches none of the
                        // five branches leaves the layout visible but with nothing added.
                        window.binding.fkScreenLayout.setVisibility(View.VISIBLE);
                        String fkScreenActive = Prefs.getInstance(window.context).getFkScreenActive();
                        if (window.binding.fkScreenLayout != null) {
                            if (TextUtils.isEmpty(fkScreenActive)) {
                                window.binding.fkScreenLayout.setVisibility(View.GONE);
                            } else {
                                window.binding.fkScreenLayout.setVisibility(View.VISIBLE);
                                if (fkScreenActive.equals("Connection_Internet_Fk")) {
                                    NonNetworkView nonNetworkView = new NonNetworkView(window.context);
                                    // The no-network cover is shown with its animation hidden and
                                    // its close image gone. A triple tap reaches the window
                                    // through NonNetworkListener.
                                    nonNetworkView.animationHidden = true;
                                    ImageView closeButton = nonNetworkView.slideAnimation;
                                    if (closeButton != null) {
                                        closeButton.setVisibility(View.GONE);
                                    }
                                    nonNetworkView.tripleTapListener = new NonNetworkListener(window);
                                    // A view that already has a parent cannot be added again. Each
                                    // cover branch therefore detaches its view before adding it.
                                    if (nonNetworkView.getParent() != null) {
                                        ((ViewGroup) nonNetworkView.getParent()).removeView(nonNetworkView);
                                    }
                                    // Posted to a new Handler on the current (main) thread, so the
                                    // view is added after this message finishes rather than in the
                                    // middle of it.
                                    new Handler().post(new AddNonNetworkViewTask(window, nonNetworkView));
                                } else if (fkScreenActive.equals("Force_Stop_Fk")) {
                                    ForceStopView forceStopView = new ForceStopView(window.context);
                                    forceStopView.hideAnimation = true;
                                    LottieAnimationView animationView = forceStopView.slideAnimation;
                                    if (animationView != null) {
                                        // The force-stop cover shows no slide animation: the
                                        // Lottie animation is cancelled and hidden before the view
                                        // is used.
                                        animationView.cancelAnimation();
                                        forceStopView.slideAnimation.setVisibility(View.GONE);
                                    }
                                    PackageManager packageManager = window.context.getPackageManager();
                                    try {
                                        // Shows the locked app's label. If the package lookup
                                        // fails, the exception is printed and the cover keeps
                                        // whatever name it had.
                                        forceStopView.setAppName((String) packageManager.getApplicationLabel(
                                                packageManager.getApplicationInfo(packageName, 0)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    forceStopView.listener = new ForceStopWindowListener(window);
                                    if (forceStopView.getParent() != null) {
                                        ((ViewGroup) forceStopView.getParent()).removeView(forceStopView);
                                    }
                                    new Handler().post(new AddOverlayViewTask(window, forceStopView));
                                } else if (fkScreenActive.equals("Crach_Screen_Fk")) {
                                    try {
                                        // The crack-screen cover loads its bitmap through Glide
                                        // with disk caching off, into a picture background. A
                                        // shake detector registered on the sensor manager drives
                                        // the overlay animation, and the dismiss listener receives
                                        // that detector. Any failure, for example a missing view,
                                        // is printed and leaves this cover unfinished.
                                        RelativeLayout pictureBackground = (RelativeLayout) window.rootLayout
                                                .findViewById(R.id.fl_background_picture_fk);
                                        pictureBackground.setVisibility(View.VISIBLE);
                                        Bitmap bitmap = AppUtils.getFkBitmap(window.context, "Crach_Screen_Fk");
                                        RequestBuilder<Bitmap> request = Glide.with(window.context).asBitmap().load(bitmap)
                                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                                        request.into(new CrackScreenImageTarget(window, pictureBackground));
                                        AnimatorFactory overlay = AnimatorFactory.create(window.context,
                                                window.binding.fkScreenLayout);
                                        SensorManager sensorManager =
                                                (SensorManager) window.context.getSystemService(Context.SENSOR_SERVICE);
                                        ShakeDetector detector = new ShakeDetector(
                                                new ShakeAnimationTrigger(window, pictureBackground, overlay));
                                        detector.register(sensorManager);
                                        overlay.listener =
                                                new CrackScreenDismissListener(window, pictureBackground, detector);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (fkScreenActive.equals("Call_Cover_Fk")) {
                                    RelativeLayout callCoverView =
                                            new CallCoverView(window.context, new CallCoverListener(window), true);
                                    if (callCoverView.getParent() != null) {
                                        ((ViewGroup) callCoverView.getParent()).removeView(callCoverView);
                                    }
                                    window.binding.fkScreenLayout.addView(callCoverView);
                                } else if (fkScreenActive.equals("Picture_Cover_Fk")) {
                                    PictureCoverView pictureCoverView = new PictureCoverView(window.context);
                                    // The stored position is 1-based. A value of 3 makes
                                    // unlockCells[2] the only touch target. An index outside the
                                    // array throws, and the catch below swallows the error.
                                    int positionPictureFk = Prefs.getInstance(window.context).getPositionPictureFk();
                                    Bitmap bitmap = AppUtils.getFkBitmap(window.context, "Picture_Cover_Fk");
                                    try {
                                        FrameLayout pictureLayout = pictureCoverView.backgroundFrame;
                                        // The background and the unlock cell are set only when
                                        // both the frame and the bitmap exist. Otherwise the cover
                                        // is added with no cell wired for touch.
                                        if (pictureLayout != null && bitmap != null) {
                                            pictureLayout.setBackground(
                                                    new BitmapDrawable(pictureCoverView.getResources(), bitmap));
                                            pictureCoverView.unlockCells[positionPictureFk - 1]
                                                    .setOnTouchListener(pictureCoverView);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    pictureCoverView.listener = new PictureCoverListener(window);
                                    if (pictureCoverView.getParent() != null) {
                                        ((ViewGroup) pictureCoverView.getParent()).removeView(pictureCoverView);
                                    }
                                    window.binding.fkScreenLayout.addView(pictureCoverView);
                                }
                            }
                        }
                    } else {
                        window.binding.fkScreenLayout.setVisibility(View.GONE);
                    }

                    // sale banner
                    if (window.binding != null) {
                        // Premium users never see the sale panel. For others, the daily reset
                        // check runs first, and its failure is only printed.
                        if (!PremiumManager.instance.isPremium()) {
                            try {
                                AdManager.getInstance().checkDailyReset();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            List<HolidaySaleModel> sales = SaleManager.loadHolidaySales();
                            long currentTimeMillis = System.currentTimeMillis();
                            // A holiday sale counts as running when its percent is non-zero and
                            // now lies within the inclusive start–end range. For example, with
                            // start 1000, end 2000 and now 2000, the sale counts. When no sale is
                            // running, the panel is hidden first, although the next branch may
                            // show it again.
                            boolean holidaySaleRunning = false;
                            for (HolidaySaleModel model : sales) {
                                if (model.getSalePercent() != 0 && currentTimeMillis >= model.getStartTime()
                                        && currentTimeMillis <= model.getEndTime()) {
                                    holidaySaleRunning = true;
                                    break;
                                }
                            }
                            if (!holidaySaleRunning) {
                                window.hideKeyguardPanel();
                            }
                            // Holiday path: the panel is shown, and the countdown comes from
                            // SaleManager's cached loader or, if that is null, from
                            // getCountDownTimer. The title and the banner come from the current
                            // sale, and the Glide load uses the holiday placeholder for both
                            // loading and errors.
                            if (SaleManager.isHolidaySaleActive()) {
                                window.showKeyguardPanel();
                                SaleManager saleManager = SaleManager.getInstance();
                                window.countDownTimer = saleManager.countDownAdLoader;
                                if (window.countDownTimer == null) {
                                    window.countDownTimer = saleManager.getCountDownTimer();
                                }
                                try {
                                    HolidaySaleModel currentSale = SaleManager.getCurrentSale();
                                    window.binding.saleContainer.title.setText(currentSale.getTitle());
                                    RequestBuilder<Drawable> options = Glide.with(window.context).load(currentSale.getBannerSale()).diskCacheStrategy(DiskCacheStrategy.DATA);
                                    int bannerSaleHoliday = R.drawable.banner_sale_holiday;
                                    options.placeholder(bannerSaleHoliday).error(bannerSaleHoliday)
                                            .into(window.binding.saleContainer.image);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                CountDownAdLoader countdown = window.countDownTimer;
                                if (countdown != null) {
                                    try {
                                        // Starts the holiday countdown with a listener bound to
                                        // this window. A failure while loading is printed and the
                                        // panel stays as it is.
                                        countdown.load(new CountDownTickListener(window));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Retention path: a deal type of -1 or a countdown that is nearly
                                // done hides the panel. Any other state shows it, with the
                                // countdown taken from AdManager's cached loader or from
                                // getCountDownLoader.
                                AdManager retentionSaleManager = AdManager.getInstance();
                                if (retentionSaleManager != null) {
                                    if (retentionSaleManager.getDealType() == -1) {
                                        window.hideKeyguardPanel();
                                    } else if (retentionSaleManager.isCountDownNearlyDone()) {
                                        window.hideKeyguardPanel();
                                    } else {
                                        window.showKeyguardPanel();
                                        window.countDownTimer = retentionSaleManager.countDownAdLoader;
                                        if (window.countDownTimer == null) {
                                            window.countDownTimer = retentionSaleManager.getCountDownLoader();
                                        }
                                        try {
                                            String banner = SaleBannerUtils.getBanner(retentionSaleManager.getDealType());
                                            window.binding.saleContainer.title.setText(SaleManager.getDailySale().getSaleTitle());
                                            // a numeric banner is a drawable resource id, anything else is loaded as an image
                                            if (banner.matches("\\d+(?:\\.\\d+)?")) {
                                                // For example, a banner of "1234" is parsed and used
                                                // as a drawable id. Any non-numeric string goes to
                                                // Glide, with the retention banner used as
                                                // placeholder and error image.
                                                int parseInt = Integer.parseInt(banner);
                                                ImageView image = window.binding.saleContainer.image;
                                                image.setImageDrawable(ContextCompat.getDrawable(window.context, parseInt));
                                            } else {
                                                RequestBuilder<Drawable> options = Glide.with(window.context).load(banner).diskCacheStrategy(DiskCacheStrategy.DATA);
                                                int bannerSaleRetention = R.drawable.banner_sale_retention;
                                                options.placeholder(bannerSaleRetention).error(bannerSaleRetention)
                                                        .into(window.binding.saleContainer.image);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        CountDownAdLoader countdown = window.countDownTimer;
                                        if (countdown != null) {
                                            // Starts the retention countdown with a listener that
                                            // updates this window. This call sits outside the try
                                            // above, so it runs even when the banner setup failed.
                                            countdown.load(new FloatLockCountdownListener(window));
                                        }
                                    }
                                }
                            }
                        } else {
                            window.hideKeyguardPanel();
                        }
                    }

                    // attach the lock view to the window
                    if (window.windowManager != null) {
                        // If the root view is not attached yet, it is added to the window manager,
                        // and a failure to add posts LockViewFallbackTask. If it is already
                        // attached, LockViewReattachTask is posted instead. Nothing is attached
                        // when the manager, the root or the params are null.
                        BackKeyRelativeLayout rootLayout = window.rootLayout;
                        if (rootLayout != null && window.windowParams != null) {
                            try {
                                if (!ViewCompat.isAttachedToWindow(rootLayout)) {
                                    try {
                                        window.windowManager.addView(window.rootLayout, window.windowParams);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        window.handler.post(new LockViewFallbackTask(window));
                                    }
                                } else {
                                    window.handler.post(new LockViewReattachTask(window));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                window.handler.post(new LockViewFallbackTask(window));
                            }
                        }
                    }
                    // The wallpaper and the app icon for the locked package are set last, after
                    // the view has been added or the add task has been posted.
                    window.setupWallpaperAndIcon(packageName);
                    break;
                case 2: // hide window
                    // Clearing this stops onAppForeground's same-package branch from restarting
                    // the fingerprint prompt once the window is gone.
                    settingsPackage = null;
                    lockWindow.destroy();
                    break;
            }
        }
    };
    /**
     * Set only when a one-shot ignoreSetting switch is consumed. For the next 1000 ms,
     * onAppForeground only records packages. For example, set at t, a switch at t+800 ms locks
     * nothing, while one at t+1200 ms is handled normally.
     */
    public long lastSwitchTime = 0;
    /**
     * Mode 2 only: the time of the last unlock for each package. An entry is removed when its app
     * is locked again, so the next visit locks straight away until a new unlock is recorded.
     */
    public HashMap<String, Long> unlockTimes = new HashMap<>();
    public String profileName;
    public NotificationManager notificationManager;
    /**
     * A one-shot flag from a broadcast. The next non-empty foreground package is recorded without
     * being locked, and the flag is then cleared.
     */
    public boolean ignoreSetting;
    /**
     * Set false while the phone is ringing and restored from prefs when the call state goes idle.
     * Screen off uses it to decide whether to bring up the separate lock screen.
     */
    public boolean lockScreenEnabled;
    /**
     * The monitor timer and task are always replaced together by startMonitor and cleared together
     * by stopMonitor.
     */
    public Timer monitorTimer;
    public TimerTask monitorTask;
    /**
     * Static. The recent-apps path sets it to the front package. Unlock success, unlock failure
     * and the home key clear it. While it equals currentPackage, leaving that app posts no hide.
     */
    public static String tempUnlockedPackage = "";

    /**
     * The service is used by starting it, not by binding. Returning null means bind requests get
     * no interface.
     */
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later, a notification needs its channel before it is posted. The id built here,
        // package plus ".1000", must match the one the builder uses below. The channel has low
        // importance and shows no badge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel =
                    new NotificationChannel(getPackageName() + ".1000", "Core protection",
                            NotificationManager.IMPORTANCE_LOW);

            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        try {
            // From N_MR1 on, the service goes to the foreground directly with notification id
            // 1000. Older releases go through LowerCompatService's helper and also start that
            // service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Intent pendingIntent =
                        new Intent(this, AppLockManager.getInstance(this).getSplashActivityClass());
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tapping the notification opens the splash activity in a new task, with
                // clear-top. The PendingIntent flags come from AppUtils.
                PendingIntent intent =
                        PendingIntent.getActivity(this, 0, pendingIntent, AppUtils.getPendingIntentFlags());
                profileName = Prefs.getInstance(this).getProfileCurrentName();
                try {
                    NotificationCompat.Builder notification = new NotificationCompat.Builder(this, getPackageName() + ".1000");
                    notification.setSmallIcon(R.drawable.ic_force_ground_notify);
                    // The title includes the profile name when one is set. With no profile name,
                    // it falls back to the generic service title.
                    notification.setContentTitle(TextUtils.isEmpty(profileName) ? getString(
                            R.string.service_title)
                            : String.format(getString(R.string.service_profile_active_title),
                                    profileName));
                    notification.setContentText(getString(R.string.service_subtitle));
                    notification.setContentIntent(intent);
                    notification.setPriority(NotificationCompat.PRIORITY_MIN);
                    notificationBuilder = notification;
                    startForeground(1000, notification.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LowerCompatService.startForegroundCompat(this);
                startService(new Intent(this, LowerCompatService.class));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Created before startMonitor below, because the monitor task reads from it on every tick.
        topActivityTracker = new ForegroundAppTracker(this);

        // get lock params
        lockedApps.addAll(Prefs.getInstance(this).lockedApps());
        // The starting lock settings come from prefs. Later changes reach these fields only
        // through SettingsReceiver.
        lockMode = Prefs.getInstance(this).lockMode();
        lockDelay = Prefs.getInstance(this).getLockDelay();
        lockScreenEnabled = Prefs.getInstance(this).isEnabledLockscreen();

        // register lock receiver
        IntentFilter intentFilter = new IntentFilter();
        // Besides the app's own actions, this filter takes the close-system-dialogs broadcast,
        // used for home and recent-apps presses, and connectivity changes, used to send queued
        // intruder emails.
        intentFilter.addAction("applock_action_sync_locked_apps");
        intentFilter.addAction("applock_action_switch_lock_mode");
        intentFilter.addAction("applock_action_switch_theme");
        intentFilter.addAction("applock_action_vibrate_enabled");
        intentFilter.addAction("applock_action_In_Stealth_Mode");
        intentFilter.addAction("applock_action_lockscreen_enable");
        intentFilter.addAction("applock_action_fingerprint");
        intentFilter.addAction("applock_action_intruder_enable");
        intentFilter.addAction("applock_action_intruder_attempt");
        intentFilter.addAction("applock_action_profile_changed");
        intentFilter.addAction("applock_action_ask_permission_disable_setting");
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        settingsReceiver = new SettingsReceiver();
        registerAppReceiver(settingsReceiver, intentFilter);

        // register screen receiver
        final IntentFilter mediaReceiverFilter = new IntentFilter();
        // Screen, user-present, phone-state and lock-screen-lock events all go to
        // LockEventReceiver. Priority 999 only affects delivery order for ordered broadcasts.
        mediaReceiverFilter.addAction(Intent.ACTION_SCREEN_ON);
        mediaReceiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mediaReceiverFilter.addAction(Intent.ACTION_USER_PRESENT);
        mediaReceiverFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mediaReceiverFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        mediaReceiverFilter.addAction("applock_action_lock_screen_lock");
        mediaReceiverFilter.setPriority(999);
        screenReceiver = new LockEventReceiver();
        registerAppReceiver(screenReceiver, mediaReceiverFilter);

        // Register package receiver
        IntentFilter packageFilter = new IntentFilter();
        // Package broadcasts carry a "package:" data URI. The "package" scheme below is required,
        // or these actions would never match.
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packageFilter.addDataScheme("package");
        packageReceiver = new PackageChangeReceiver();
        registerReceiver(packageReceiver, packageFilter);
        // Polling starts right away; screen off stops it and screen on starts it again.
        startMonitor();
        // A persisted periodic job, id 1, runs JobSchedulerService. On N and later it uses the
        // platform's minimum period and flex. Below N it runs every 1000 * 90 = 90000 ms. It needs
        // no charging, idle state or network, and a failure to schedule is only printed.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(this, JobSchedulerService.class));
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            builder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());
        }else{
            builder.setPeriodic(1000 * 90);
        }
        builder.setRequiresCharging(false);
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
        builder.setRequiresDeviceIdle(false);
        JobScheduler jobScheduler = (JobScheduler) this.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        try {
            jobScheduler.schedule(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stores the current resolution as the baseline that the handler's change check compares
        // against.
        Prefs.getInstance(this).setCurrScreenResolution(this);

    }

    /**
     * Registers the app-internal receivers so that outside apps cannot send to them.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, this flag keeps the receiver from being exported.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 only senders holding the app's own signature permission reach it.
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override public void onDestroy() {
        // Stops polling and cancels the lock-screen check timer before the receivers go away, so
        // neither fires into a destroyed service.
        stopMonitor();
        if (screenReceiver != null && screenReceiver.lockTimer != null) {
            screenReceiver.lockTimer.cancel();
        }
        // All three unregisters share one try, so a failure on the first skips the other two; the
        // error is only printed.
        try {
            unregisterReceiver(packageReceiver);
            unregisterReceiver(settingsReceiver);
            unregisterReceiver(screenReceiver);
        } catch (Exception exx) {
            exx.printStackTrace();
        }
        super.onDestroy();

        // On O and below, the service starts itself again as it is destroyed. On later releases no
        // restart is attempted here.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.O){
            Intent intent = new Intent(getApplicationContext(), LockService.class);
            startService(intent);
        }

    }

    /**
     * "start_monitor" and "stop_monitor" control polling. The accessibility action feeds its
     * package extra into the same path the poller uses. START_STICKY lets the system recreate the
     * service after a kill with a null intent, which is why the intent is null-checked.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("start_monitor".equals(intent.getAction())) {
                startMonitor();
            }else if("stop_monitor".equals(intent.getAction())){
                stopMonitor();
            }else if ("accessibility_window_action".equals(intent.getAction())) {
                onAppForeground(intent.getStringExtra("accessibility_packageName"));
            }
        }
        return START_STICKY;
    }

    // request lock the front application
    public final void requestLock(String packageName) {
        // Mode 0 shows the window on every request.
        if (lockMode == 0) { // lock_once
            currentPackage = packageName;
            handler.sendEmptyMessage(1);
        } else if (lockMode == 1) { // lock_swipe
            // Mode 1 shows the window only for an app not yet unlocked since the last screen off,
            // and never while lockPending is set.
            if (!unlockedOnceApps.contains(packageName) && !lockPending) {
                currentPackage = packageName;
                handler.sendEmptyMessage(1);
            }
        } else if (lockMode == 2) { // lock_delay
            // Mode 2 with no recorded unlock shows the window without assigning currentPackage
            // here; the handler reads whatever value the caller stores. For example, with
            // lockDelay 60000 and an unlock at t=0, a return at 45000 shows nothing, while a
            // return at 61000 shows the window and removes the entry.
            if (!unlockTimes.containsKey(packageName)) {
                handler.sendEmptyMessage(1);
            } else if (unlockTimes.get(packageName) != null && System.currentTimeMillis()
                    - unlockTimes.get(packageName)
                    > lockDelay) {
                currentPackage = packageName;
                handler.sendEmptyMessage(1);
                unlockTimes.remove(packageName);
            }
        }
    }

    public void stopMonitor() {
        // Cancels and nulls both the timer and the task. Calling it when nothing is running does
        // nothing, so startMonitor always calls it first.
        try {
            if (monitorTimer != null) {
                monitorTimer.cancel();
                monitorTimer = null;
            }
            if (monitorTask != null) {
                monitorTask.cancel();
                monitorTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onUnLockFail() {
        // A failed attempt ends recent-apps mode: tempUnlockedPackage is cleared.
        tempUnlockedPackage = "";
    }

    // unlock frong application success
    @Override public void onUnLockSuccess() {
        // Hides the window, then records the unlock according to the mode. Mode 1 adds the app to
        // unlockedOnceApps and mode 2 stamps the time. Mode 0 records nothing, so the app locks
        // again on its next entry.
        handler.sendEmptyMessage(2);
        if (lockMode == 1) {
            unlockedOnceApps.add(currentPackage);
        } else if (lockMode == 2) {
            unlockTimes.put(currentPackage, System.currentTimeMillis());
        }
        tempUnlockedPackage = "";
    }

    //Get system settings package
    public final String getSettingsPackage() {
        // Returns the package of the first activity that resolves ACTION_SETTINGS, or "" when none
        // resolves. If the query throws, it falls back to "com.android.settings". Each call runs a
        // fresh package-manager query.
        try {
            final Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos.size() == 0) {
                return "";
            } else {
                return resolveInfos.get(0).activityInfo.packageName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "com.android.settings";
        }
    }

    // front app switch, check need to lock front application
    public void onAppForeground(String packageName) {
        // Empty packages are ignored. The checks below run in order, and each early return skips
        // the final assignment of currentPackage only where that branch has already set it.
        if (!TextUtils.isEmpty(packageName)) {
            // Consumes the one-shot skip: the package is recorded, and the one-second quiet window
            // of lastSwitchTime starts.
            if (ignoreSetting == true) {
                lastSwitchTime = System.currentTimeMillis();
                currentPackage = packageName;
                ignoreSetting = false;
                return;
            }
            // Inside the quiet window only the package is recorded. With lastSwitchTime still 0,
            // this check never matches.
            if (System.currentTimeMillis() - lastSwitchTime < 1000) {
                currentPackage = packageName;
                return;
            }
            // A change of foreground package: the window is hidden for the app being left, and a
            // lock is requested for the app being entered.
            if (!packageName.equals(currentPackage)) {
                // When both this package and settings are locked, the listed security-permission
                // packages on the matching device brands get a lock request right away. This path
                // also skips hiding the window for the app being left.
                if (lockedApps.contains(packageName)
                        && lockedApps.contains("com.android.settings")) {
                    String brand = Build.BRAND.toLowerCase();
                    if ((brand.contains("oppo")
                            && TextUtils.equals(packageName, "com.coloros.securitypermission"))
                            || (brand.contains("xiaomi") || brand.contains("redmi")) && TextUtils.equals(
                            packageName, "com.miui.securitycenter")) {
                        requestLock(packageName);
                        currentPackage = packageName;
                        return;
                    }
                }
                // Leaving a locked app hides its window. The exception is an app opened through
                // the recent-apps path, which keeps tempUnlockedPackage equal to it.
                if (lockedApps.contains(currentPackage) && !TextUtils.equals(tempUnlockedPackage,
                        currentPackage)) {
                    handler.sendEmptyMessage(2);
                }
                if (lockedApps.contains(packageName)) {
                    requestLock(packageName);
                }
            } else {
                // The same package again, with the window shown for it: the fingerprint activity
                // is restarted if the helper's needPermission check and the pref allow it. The Q+
                // settings case is left to the launcher, and recent-apps mode is skipped.
                if (currentPackage.equals(settingsPackage) && lockWindow != null) {
                    if (TextUtils.equals(settingsPackage, getSettingsPackage())
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        return;
                    }
                    FloatLockWindow floatLockWindow = lockWindow;
                    if (FingerprintAuthHelper.instance(floatLockWindow.context)
                            .needPermission()) {
                        if (Prefs.getInstance(floatLockWindow.context)
                                .isEnabledFingerprint()) {
                            if (!floatLockWindow.showingRecentApps) {
                                FkFingerprintActivity.start(floatLockWindow.context, floatLockWindow);
                            }
                        }
                    }
                }
            }
            // Reached by every path that did not return early, so the next call compares against
            // this package.
            currentPackage = packageName;
        }
    }

    /**
     * Applies settings broadcasts to the service's shared fields and to the current window.
     * Changes to the window reach only a window that already exists.
     */
    public class SettingsReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "applock_action_sync_locked_apps":
                    // The new set replaces the old one. A missing or empty set in the broadcast
                    // reloads the set from prefs instead of clearing it.
                    HashSet<String> list =
                            (HashSet<String>) intent.getSerializableExtra("applock_action_sync_locked_apps_key");
                    lockedApps.clear();
                    if (list == null || list.size() == 0) {
                        list = Prefs.getInstance(context).lockedApps();
                    }
                    lockedApps.addAll(list);
                    break;
                case "applock_action_switch_lock_mode":
                    // An unknown mode leaves the current mode unchanged. Choosing mode 1 also sets
                    // lockPending. Choosing mode 2 takes the delay extra, which defaults to 60000
                    // ms.
                    int switchMode = intent.getIntExtra(
                            "applock_action_switch_lock_mode_key",
                            0);
                    switch (switchMode) {
                        case 0:
                            lockMode = 0;
                            break;
                        case 1:
                            lockPending = true;
                            lockMode = 1;
                            break;
                        case 2:
                            lockMode = 2;
                            lockDelay = intent.getLongExtra(
                                    "applock_action_delay_lock_time_key", 60000);
                            break;
                        default:
                            break;
                    }
                    break;
                case "applock_action_switch_theme":
                    // Loads the new theme, releases the PIN view's images, and drops the old
                    // window's views and window manager. A fresh window then picks up the theme.
                    ThemeManager.instance().initTheme(LockService.this);
                    if (lockWindow != null) {
                        //Release window image
                        if (lockWindow.pinView != null) {
                            lockWindow.pinView.releaseImages();
                        }

                        lockWindow.pinView = null;
                        lockWindow.patternView = null;
                        lockWindow.rootLayout = null;
                        lockWindow.windowManager = null;
                    }
                    //Change theme
                    lockWindow = new FloatLockWindow(LockService.this, LockService.this);
                    break;

                case "applock_action_vibrate_enabled":
                    // The vibrate and stealth flags are applied only to views that exist; both
                    // extras default to true.
                    if (lockWindow != null) {
                        boolean vibrateEnabled = intent.getBooleanExtra(
                                "VibrateEnabled", true);
                        if(lockWindow.patternView != null){
                            lockWindow.patternView.vibrateEnabled = vibrateEnabled;
                        }
                        if(lockWindow.pinView != null){
                            lockWindow.pinView.vibrateEnabled = vibrateEnabled;
                        }
                    }
                    break;
                case "applock_action_In_Stealth_Mode":
                    if (lockWindow != null) {
                        boolean InStealthMode = intent.getBooleanExtra(
                                "InStealthMode", true);
                        if (lockWindow.patternView != null){
                            lockWindow.patternView.inStealthMode = InStealthMode;
                        }
                    }
                    break;
                case "applock_action_fingerprint":
                    // Accepted here but changes nothing. The show path reads the fingerprint pref
                    // every time it shows the window.
                    break;
                case "applock_action_intruder_enable":
                    boolean enabled = intent.getBooleanExtra(
                            "IntruderEnabled", true);
                    if(lockWindow != null) {
                        lockWindow.intruderEnabled = enabled;
                    }
                    break;
                case "applock_action_intruder_attempt":
                    // The attempt threshold defaults to 3 when the extra is missing.
                    int preIntruderCount = intent.getIntExtra(
                            "IntruderAttempts", 3);
                    if(lockWindow != null){
                        lockWindow.preIntruderCount = preIntruderCount;
                    }
                    break;
                case "applock_action_profile_changed":
                    // The notification is retitled only when the name has changed and a builder
                    // exists. An empty name falls back to the app name, not to the service title
                    // used at startup.
                    String profileName = Prefs.getInstance(context).getProfileCurrentName();
                    if (!TextUtils.equals(LockService.this.profileName, profileName)) {
                        if (notificationBuilder != null && notificationManager != null) {
                            LockService.this.profileName = profileName;
                            notificationBuilder.setContentTitle(TextUtils.isEmpty(profileName) ? getString(
                                    R.string.app_name)
                                    : String.format(getString(R.string.service_profile_active_title),
                                            LockService.this.profileName));
                            notificationBuilder.setContentText(
                                    getString(R.string.service_subtitle));
                            notificationManager.notify(1000,
                                    notificationBuilder.build());
                        }
                    }
                    break;

                case "applock_action_ask_permission_disable_setting":
                    // Arms the one-shot skip used by onAppForeground; it defaults to false.
                    ignoreSetting = intent.getBooleanExtra(
                            "IgnoreSetting", false);
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // Once connected, the stored unsent set is cleared before sending starts. The
                    // same paths are then loaded on an io thread and handed to
                    // IntruderEmailObserver on the main thread.
                    if(AppUtils.isNetworkConnected(context) && !Prefs.getInstance(context).getListIntrusderUnsent().isEmpty()){
                        HashSet<String> listPath = Prefs.getInstance(context).getListIntrusderUnsent();
                        Prefs.getInstance(context).setListIntrusderUnsent(new HashSet<String>());
                        Single.create(new IntruderEmailLoader(LockService.this,listPath)).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new IntruderEmailObserver(LockService.this, listPath));
                    }
                    break;
                case "applock_action_lockscreen_enable":
                    // Updates the field and also saves it, so the phone-idle branch restores the
                    // same value later.
                    lockScreenEnabled = intent.getBooleanExtra(
                            "LockScreenEnabled", false);
                    Prefs.getInstance(context).enabledLockscreen(lockScreenEnabled);
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    // The "reason" extra tells a home press from a recent-apps press. A home press
                    // hides the window, clears tempUnlockedPackage, broadcasts a local home action
                    // and stops there.
                    boolean recentAppsLocked =
                            Prefs.getInstance(context).lockedApps().contains("applocksecurity.recentapps");
                    final String reason = intent.getStringExtra("reason");
                    if (TextUtils.equals(reason, "homekey")) {
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                            tempUnlockedPackage = "";
                            LocalBroadcastManager.getInstance(LockService.this)
                                    .sendBroadcast(new Intent("applock_action_lock_action_home"));
                            return;
                        }
                    }
                    boolean isChangePasswordShowed =
                            topActivityTracker != null && TextUtils.equals(topActivityTracker.className,
                                    ChangePasswordActivity.class.getName());
                    // A recent-apps press, when the recent-apps entry is locked and the
                    // change-password activity is not in front, locks the current foreground app
                    // in recent-apps mode. Setting tempUnlockedPackage first is what makes the
                    // handler treat this show that way.
                    if (TextUtils.equals(reason, "recentapps") && recentAppsLocked && !isChangePasswordShowed) {
                        if (handler != null) {
                            currentPackage = topActivityTracker.getForegroundPackage();
                            tempUnlockedPackage = currentPackage;
                            handler.sendEmptyMessage(1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles screen, call-state and lock-screen-lock events. It brings up the separate lock
     * screen over AIDL and, when lock-screen protection is on, runs the timed checks.
     */
    public class LockEventReceiver extends BroadcastReceiver {
        public Handler receiverHandler;
        public LockScreenAidl lockScreenAidl;
        public boolean protectLockScreen;
        public Handler retryHandler = new Handler();
        public int retryCount;
        public KeyguardManager keyguardManager;
        public TimerTask lockTimerTask;
        public Timer lockTimer;
        /**
         * Uses the local interface when the binder lives in this process, and a proxy otherwise.
         * It asks for the lock screen as soon as the connection is made, which completes the first
         * bind made on screen off.
         */
        public ServiceConnection lockScreenConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LockScreenAidl aidl;
                if (service == null) {
                    aidl = null;
                } else {
                    IInterface localInterface = service.queryLocalInterface("LockScreenAidl");
                    aidl = localInterface instanceof LockScreenAidl ? (LockScreenAidl) localInterface
                            : new LockScreenAidl.Stub.Proxy(service);
                }
                lockScreenAidl = aidl;
                if (lockScreenAidl != null) {
                    try {
                        lockScreenAidl.showLockScreen();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override public void onServiceDisconnected(ComponentName name) {
                lockScreenAidl = null;
            }
        };
        /**
         * On O and below, this repeats only for the "globalactions" reason while the keyguard is
         * restricting input. Above O, the reason is not checked; the screen must be on and the
         * device locked. Each pass bumps the count and schedules GlobalActionRetry 200 ms later.
         */
        public void retryGlobalAction(Context context, String reason) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && TextUtils.equals(reason,"globalactions") && keyguardManager.inKeyguardRestrictedInputMode()) {
                bumpRetryCount(context);
                retryHandler.postDelayed(new GlobalActionRetry(this, context), 200);
            }else{
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O && screenOn && keyguardManager.inKeyguardRestrictedInputMode() && keyguardManager.isDeviceLocked()){
                    bumpRetryCount(context);
                    retryHandler.postDelayed(new GlobalActionRetry(this, context), 200);
                }
            }
        }

        public void bumpRetryCount(Context context) {
            // Below a target SDK of S, this broadcasts ACTION_CLOSE_SYSTEM_DIALOGS. The count goes
            // up either way, and that count is what ends the retry chain.
            final int targetSdkVersion = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
            // Apps targeting Android 12 or later may not send this broadcast.
            if (targetSdkVersion < Build.VERSION_CODES.S) {
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }
            retryCount ++;
        }

        @SuppressLint({"WrongConstant", "HandlerLeak"})
        @Override public void onReceive(Context context, Intent intent) {
            // Re-read on every broadcast, so the override in the ringing branch lasts only for the
            // rest of this call.
            protectLockScreen = Prefs.getInstance(context).isLockScreenProtected();
            if (keyguardManager == null) {
                keyguardManager =
                        (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            }
            // Built once, on the first broadcast, so its closure keeps that first context. Message
            // 1 marks the screen on, resets the count and bumps it once. Message 2 marks the
            // screen off and cancels the lock-check timer.
            if (receiverHandler == null) {
                receiverHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1:
                                screenOn = true;
                                retryCount = 0;
                                bumpRetryCount(context);
                                break;
                            case 2:
                                screenOn = false;
                                if (lockTimerTask != null) {
                                    lockTimerTask.cancel();
                                    lockTimerTask = null;
                                }
                                if (lockTimer != null) {
                                    lockTimer.cancel();
                                    lockTimer = null;
                                }
                                break;
                        }
                    }
                };
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                // While the phone rings, the lock screen is closed and both flags are turned off.
                // When the call goes idle, both are restored from prefs. Other call states change
                // nothing.
                if (TextUtils.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE), TelephonyManager.EXTRA_STATE_RINGING)) {
                    try {
                        if (lockScreenAidl != null) {
                            lockScreenAidl.onCloseScreen();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lockScreenEnabled = false;
                    protectLockScreen = false;
                }else if (TextUtils.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE), TelephonyManager.EXTRA_STATE_IDLE)) {
                    lockScreenEnabled = Prefs.getInstance(context).isEnabledLockscreen();
                    protectLockScreen = Prefs.getInstance(context).isLockScreenProtected();
                }
            }
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                // Screen off stops polling, clears the mode-1 unlocks and sends this app home if
                // it is in front. Resetting currentPackage to "" makes the first poll after screen
                // on see the front app as new and lock it again.
                stopMonitor();
                unlockedOnceApps.clear();
                if (TextUtils.equals(currentPackage, getPackageName())) {
                    AppUtils.goToHomeScreen(context);
                }
                currentPackage = "";
                lockPending = false;
                handler.sendEmptyMessage(2);
                // The first time, the lock-screen service is bound and onServiceConnected shows
                // it. After that, the stub is called directly. If that call fails, the stub is
                // dropped, so the next screen off binds again.
                if (lockScreenEnabled) {
                    if (lockScreenAidl == null) {
                        bindService(
                                new Intent(getApplicationContext(), LockScreenService.class),
                                lockScreenConnection,
                                Context.BIND_AUTO_CREATE);
                    } else {
                        try {
                            lockScreenAidl.showLockScreen();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            lockScreenAidl = null;
                        }
                    }
                }
            }
            if(TextUtils.equals(action,Intent.ACTION_SCREEN_ON)){
                // Polling resumes and, when the lock screen is enabled and bound, its fingerprint
                // prompt starts. A failed call drops the stub.
                startMonitor();
                if (lockScreenAidl != null && lockScreenEnabled) {
                    try {
                        lockScreenAidl.launchFingerprint();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        lockScreenAidl = null;
                    }
                }
            }
            // Runs only when lock-screen protection is on. A lock action with the extra true
            // restarts LockScreenCheckTask, first after 300 ms and then every 200 ms; the same
            // action with false cancels it through message 2.
            if (protectLockScreen) {
                String lockScreenAction = intent.getAction();
                if (TextUtils.equals(lockScreenAction, "applock_action_lock_screen_lock")) {
                    boolean onOff = intent.getBooleanExtra(
                            "applock_action_lock_screen_lock_on_off", false);
                    if (onOff) {
                        if (lockTimerTask != null) {
                            lockTimerTask.cancel();
                            lockTimerTask = null;
                        }
                        if (lockTimer != null) {
                            lockTimer.cancel();
                            lockTimer = null;
                        }
                        lockTimerTask = new LockScreenCheckTask(this);
                        lockTimer = new Timer();
                        lockTimer.schedule(lockTimerTask, 300l, 200l);
                    } else {
                        receiverHandler.sendEmptyMessage(2);
                    }
                }
                // Screen off cancels the check timer. Screen on resets the count and starts the
                // retry chain with the intent's reason extra, which on O and below must equal
                // "globalactions" for the chain to begin.
                if (TextUtils.equals(lockScreenAction, Intent.ACTION_SCREEN_OFF)) {
                    receiverHandler.sendEmptyMessage(2);
                } else if (TextUtils.equals(lockScreenAction, Intent.ACTION_SCREEN_ON)) {
                    screenOn = true;
                    retryCount = 0;
                    retryGlobalAction(context, intent.getStringExtra("reason"));
                }
            }
        }
    }
    /**
     * One retry step, posted 200 ms after each bump. The chain stops and resets the count once it
     * passes 5 on O and below, or 100 above O. With the count starting at 0, that is 6 bumps
     * (about 1.2 s) or 101 bumps (about 20 s).
     */
    public class GlobalActionRetry implements Runnable {
        public final LockEventReceiver receiver;
        public Context context;
        public GlobalActionRetry(LockEventReceiver receiver, Context context) {
            this.receiver = receiver;
            this.context = context;
        }
        @Override
        public void run() {
            if(receiver.retryCount > 5 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O){
                receiver.retryCount = 0;
                return;
            }
            if(receiver.retryCount > 100 && Build.VERSION.SDK_INT > Build.VERSION_CODES.O){
                receiver.retryCount = 0;
                return;
            }
            // Re-enters the check, which posts the next step only if the keyguard conditions still
            // hold.
            receiver.retryGlobalAction(context,"globalactions");
        }

    }
    public void startMonitor() {
        // Any running poller is stopped first, so only one timer exists at a time.
        stopMonitor();
        monitorTask = new TimerTask() {
            @Override public void run() {
                String packageName = topActivityTracker.getForegroundPackage();
                String className = topActivityTracker.className;
                // While this app's lock, fingerprint or intruder activity is in front, the tick is
                // skipped. Showing those screens therefore doesn't count as leaving the locked app
                // and hide its window.
                boolean moduleShowing =
                        getPackageName().equals(packageName) && (
                                (LockWindowActivity.class.getName().equals(
                                        className))
                                        || (FkFingerprintActivity.class.getName().equals(className))
                                        || (IntruderAlertActivity.class.getName().equals(
                                        className)));
                if (!moduleShowing) {
                    onAppForeground(packageName);
                }
            }
        };
        monitorTimer = new Timer();
        // The first poll comes after 600 ms and then one every 200 ms, on the Timer's own thread.
        // That is why onAppForeground also runs off the main thread.
        monitorTimer.schedule(monitorTask, 600l, 200l);
    }

}

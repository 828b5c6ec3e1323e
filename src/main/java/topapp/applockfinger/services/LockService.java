/*
 * Runs as a foreground Android service that watches which app is in front and covers chosen apps
 * with a floating lock window. A 200 ms timer polls ForegroundAppDetector and passes each package
 * to onPackageChanged. That method applies the lock-mode rules in lockPackageIfNeeded and sends
 * message 1 (show) or 2 (dismiss) to mainHandler, which builds and attaches the FloatLockWindow on
 * the main thread. The window reports results through the OnLockListener callbacks, which update
 * unlockedApps or unlockTimes. AppActionReceiver copies settings broadcasts into the shared
 * fields, and LockScreenReceiver reacts to screen, call and keyguard events, clearing per-session
 * state when the screen turns off. onCreate must run first: it loads preferences, registers three
 * receivers, starts the poller and schedules a periodic job.
 */
package topapp.applockfinger.services;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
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
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.ChangePasswordActivityAppLock;
import topapp.applockfinger.LockWindowActivity;
import topapp.applockfinger.SetupPasswordActivityAppLock;
import topapp.applockfinger.core.FloatLockWindow;
import topapp.applockfinger.features.fakelockscreen.callcover.CallCoverView;
import topapp.applockfinger.features.fakelockscreen.crackscreen.ShakeDetector;
import topapp.applockfinger.features.fakelockscreen.forcestop.ForceStopView;
import topapp.applockfinger.features.fakelockscreen.nointernet.NonNetworkView;
import topapp.applockfinger.features.fakelockscreen.picturecover.PictureCoverView;
import topapp.applockfinger.features.intruder.IntruderAlertActivity;
import topapp.applockfinger.features.lockscreen.LockScreenAidl;
import topapp.applockfinger.features.lockscreen.LockScreenService;
import topapp.applockfinger.features.lockscreen.fingerprint.FakeFingerprintActivity;
import topapp.applockfinger.features.lockscreen.fingerprint.FingerprintAuthHelper;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.views.LockPatternView;
import topapp.applockfinger.views.LockPinView;

import unnamed.NotificationBuilder;
import unnamed.ShowNonNetworkViewTask;
import unnamed.CrackScreenOverlay;
import unnamed.CacheStrategy;
import unnamed.SettingsLockTask;
import unnamed.ThreadType;
import unnamed.LocalBroadcaster;
import unnamed.UnsentIntruderCallable;
import unnamed.LockViewAttachedTask;
import unnamed.NonNetworkListener;
import unnamed.UnsentIntruderObserver;
import unnamed.ForceStopListener;
import unnamed.LockScreenCheckTask;
import unnamed.CrackScreenImageTarget;
import unnamed.CallbackExecutors;
import unnamed.CrackScreenShakeListener;
import unnamed.ImageOptions;
import unnamed.CrackScreenCallback;
import unnamed.SingleTask;
import unnamed.CallCoverListener;
import unnamed.PictureCoverListener;
import unnamed.ImageLoader;
import unnamed.ForegroundAppDetector;
import unnamed.SchedulerFactory;
import unnamed.ImageRequestBuilder;
import unnamed.LockViewErrorTask;
import unnamed.ShowForceStopViewTask;
import unnamed.PackageChangeReceiver;

/**
 * Implements OnLockListener because every FloatLockWindow it creates is given this service as its
 * listener, so unlock results come straight back into the lock-mode bookkeeping below.
 */
public class LockService extends Service implements FloatLockWindow.OnLockListener {

    /**
     * Static and shared with LockScreenReceiver: its timerHandler and screen-on branch set it, and
     * dismissGlobalActions reads it on releases above O.
     */
    public static boolean screenOn;
    /**
     * Static marker compared against the package being locked; while it matches, the fake
     * fingerprint prompt is skipped and leaving that app does not send a dismiss. The recent-apps
     * path sets it, and onUnLockSuccess and the home key reset it to "".
     */
    public static String lastUnlockedPackage = "";
    public LockScreenReceiver screenReceiver;
    public AppActionReceiver settingsReceiver;
    /**
     * Last package seen by onPackageChanged, and also the package that message 1 locks and that
     * onUnLockSuccess records as unlocked. It is written from the timer thread and read on the
     * main thread.
     */
    public String currentPackage;
    /**
     * Copy of currentPackage taken when a lock is shown and nulled on dismiss. While it equals the
     * foreground package, onPackageChanged treats the user as still inside the locked app.
     */
    public String previousPackage;
    /**
     * Packages to guard. Filled from preferences in onCreate and replaced as a whole by the sync
     * broadcast.
     */
    public HashSet<String> lockedApps = new HashSet<>();
    /**
     * Used only in lock mode 1: a package stays unlocked here until the screen turns off and the
     * set is cleared.
     */
    public HashSet<String> unlockedApps = new HashSet<>();
    /**
     * Created lazily by mainHandler and replaced with a fresh instance when the theme changes.
     */
    public FloatLockWindow lockWindow;
    /**
     * 0 locks on every entry, 1 locks until the first unlock in a screen-on session, 2 relocks
     * after lockDelay has passed; any other value never locks.
     */
    public int lockMode = 0;
    /**
     * Milliseconds an unlock stays valid in mode 2; the switch-mode broadcast defaults it to
     * 60000.
     */
    public long lockDelay = 0L;

    // skip locking until the screen turns off
    public boolean relockPending;

    // ignore the next package change
    public boolean ignoreSetting;

    /**
     * Whether the separate lock-screen service is shown on screen-off. An incoming call clears it
     * and going idle reloads it from preferences.
     */
    public boolean lockscreenEnabled;
    /**
     * The poller's timer; startMonitor replaces it and stopMonitor cancels and nulls it.
     */
    public Timer monitorTimer;
    public TimerTask monitorTask;

    public PackageChangeReceiver packageChangeReceiver;
    /**
     * Supplies the foreground package and foregroundActivity to the poller and to the
     * close-system-dialogs handling.
     */
    public ForegroundAppDetector foregroundDetector;

    @SuppressLint("HandlerLeak")
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The window is created on first use so that both messages always have one, including
            // after a theme switch has replaced it.
            if (lockWindow == null) {
                lockWindow = new FloatLockWindow(LockService.this, LockService.this);
            }
            switch (msg.what) {
                case 1:
                    // Remember which package is now covered; onPackageChanged uses this to notice
                    // the user staying inside the same locked app.
                    previousPackage = currentPackage;
                    // On Android 10 and later the system settings app, as resolved by
                    // getSettingsPackage, is not locked inline; SettingsLockTask is posted to run
                    // 300 ms later instead. getSettingsPackage queries the package manager on
                    // every call.
                    if (TextUtils.equals(previousPackage, getSettingsPackage()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        postDelayed(new SettingsLockTask(this), 300);
                    } else {
                        // The layout is rebuilt only when the stored resolution differs from the
                        // current one, then the new value is saved so later shows skip the
                        // rebuild.
                        if (PrefsUtils.getInstance(LockService.this).isChangeScreenResolution(LockService.this)) {
                            lockWindow.initLayout();
                            PrefsUtils.getInstance(LockService.this).setCurrScreenResolution(LockService.this);
                        }
                        FloatLockWindow window = lockWindow;
                        String packageName = currentPackage;
                        // Every show starts a fresh session: failed attempts reset to zero, the
                        // target package is recorded, and all pending uiHandler callbacks are
                        // dropped so tasks posted for an earlier show cannot act on this one.
                        window.failedAttempts = 0;
                        window.lockedPackage = packageName;
                        window.uiHandler.removeCallbacksAndMessages(null);
                        // Fingerprint is offered only when both the helper check and the user
                        // preference pass; otherwise the icon stays hidden and the PIN or pattern
                        // alone is used.
                        if (FingerprintAuthHelper.instance(window.context).checkNeedPermission()
                                && PrefsUtils.getInstance(window.context).isEnabledFingerprint()) {
                            FingerprintAuthHelper.instance(window.context).authenticate(window);
                            window.fingerprintIcon.setImageResource(R.drawable.ic_fingerprint);
                            window.fingerprintIcon.setVisibility(View.INVISIBLE);
                            Theme theme = window.theme;
                            // A theme of type 200 gets the fingerprint-plus-pattern hint; any
                            // other type, or no theme, gets the fingerprint-plus-four-digit-PIN
                            // hint.
                            if (theme != null && theme.getThemeType() == 200) {
                                window.hintText.setText(String.format("%s %s", window.context.getString(R.string.draw_locker_fingerprint),
                                        window.context.getString(R.string.draw_locker_pattern)));
                            } else {
                                window.hintText.setText(String.format("%s %s", window.context.getString(R.string.draw_locker_fingerprint),
                                        window.context.getString(R.string.input_four_pin)));
                            }
                            // The icon and the fake fingerprint activity are skipped when the
                            // package equals lastUnlockedPackage, as set by the recent-apps path,
                            // or is one of the two vendor security packages that onPackageChanged
                            // also handles by brand.
                            if (!TextUtils.equals(packageName, lastUnlockedPackage) && !TextUtils.equals(packageName, "com.coloros.securitypermission")
                                    && !TextUtils.equals(packageName, "com.miui.securitycenter")) {
                                window.fingerprintIcon.setVisibility(View.VISIBLE);
                                FakeFingerprintActivity.show(window.context, window);
                            }
                        } else {
                            window.fingerprintIcon.setVisibility(View.INVISIBLE);
                        }
                        // show the selected fake screen over the lock view
                        if (PrefsUtils.getInstance(window.context).isOnOffFakeScreen()) {
                            window.fakeScreenContainer.setVisibility(View.VISIBLE);
                            // An empty name hides the container. Each of the five names builds its
                            // own cover view; any other name leaves the container visible with
                            // nothing added.
                            String fakeScreenActive = PrefsUtils.getInstance(window.context).getFakeScreenActive();
                            if (window.fakeScreenContainer != null) {
                                if (TextUtils.isEmpty(fakeScreenActive)) {
                                    window.fakeScreenContainer.setVisibility(View.GONE);
                                } else {
                                    window.fakeScreenContainer.setVisibility(View.VISIBLE);
                                    if (fakeScreenActive.equals("Connection_Internet_Fake")) {
                                        // The no-network cover is added through a Handler post on
                                        // the current looper rather than directly, so it is
                                        // attached after this message finishes.
                                        NonNetworkView nonNetworkView = new NonNetworkView(window.context);
                                        nonNetworkView.setActiveTest(true);
                                        nonNetworkView.setListener(new NonNetworkListener(window));
                                        if (nonNetworkView.getParent() != null) {
                                            ((ViewGroup) nonNetworkView.getParent()).removeView(nonNetworkView);
                                        }
                                        new Handler().post(new ShowNonNetworkViewTask(window, nonNetworkView));
                                    } else if (fakeScreenActive.equals("Force_Stop_Fake")) {
                                        ForceStopView forceStopView = new ForceStopView(window.context);
                                        forceStopView.setActiveLock(true);
                                        // If the label lookup fails, for example because the
                                        // package cannot be found, the error is only printed and
                                        // the cover is shown without an app name.
                                        PackageManager packageManager = window.context.getPackageManager();
                                        try {
                                            forceStopView.setAppName((String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName,
                                                    0)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        forceStopView.setListener(new ForceStopListener(window));
                                        if (forceStopView.getParent() != null) {
                                            ((ViewGroup) forceStopView.getParent()).removeView(forceStopView);
                                        }
                                        new Handler().post(new ShowForceStopViewTask(window, forceStopView));
                                    } else if (fakeScreenActive.equals("Crach_Screen_Fake")) {
                                        try {
                                            // The crack cover shows a background picture inside
                                            // the lock view, loads a bitmap into it, lays an
                                            // overlay over the container and starts a shake
                                            // detector. The detector is handed to the callback so
                                            // it can be reached again later. Any exception skips
                                            // the remaining steps and is only printed.
                                            RelativeLayout backgroundLayout = (RelativeLayout) window.lockView.findViewById(R.id.fl_background_picture_fake);
                                            backgroundLayout.setVisibility(View.VISIBLE);
                                            Bitmap bitmap = zzbfr.coM3(window.context, "Crach_Screen_Fake");
                                            ImageRequestBuilder request = ImageLoader.with(window.context).asBitmap().load(bitmap)
                                                    .apply(ImageOptions.cacheStrategyOf(CacheStrategy.DEFAULT));
                                            request.into(new CrackScreenImageTarget(window, backgroundLayout), null, request, CallbackExecutors.DEFAULT);
                                            CrackScreenOverlay crackOverlay = CrackScreenOverlay.create(window.context, window.fakeScreenContainer);
                                            SensorManager sensorManager = (SensorManager) window.context.getSystemService(Context.SENSOR_SERVICE);
                                            ShakeDetector detector = new ShakeDetector(new CrackScreenShakeListener(window, backgroundLayout, crackOverlay));
                                            detector.start(sensorManager);
                                            crackOverlay.setCallback(new CrackScreenCallback(window, backgroundLayout, detector));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (fakeScreenActive.equals("Call_Cover_Fake")) {
                                        RelativeLayout callCoverView = new CallCoverView(window.context, new CallCoverListener(window), true);
                                        if (callCoverView.getParent() != null) {
                                            ((ViewGroup) callCoverView.getParent()).removeView(callCoverView);
                                        }
                                        window.fakeScreenContainer.addView(callCoverView);
                                    } else if (fakeScreenActive.equals("Picture_Cover_Fake")) {
                                        PictureCoverView pictureCoverView = new PictureCoverView(window.context);
                                        // The stored position is 1-based and is turned into an
                                        // array index. For example, a stored 3 becomes index 2, so
                                        // touchAreas[2] receives the touch listener. A value
                                        // outside the array throws inside the try and is only
                                        // printed.
                                        int positionPictureFake = PrefsUtils.getInstance(window.context).getPositionPictureFake();
                                        Bitmap bitmap = zzbfr.coM3(window.context, "Picture_Cover_Fake");
                                        try {
                                            FrameLayout pictureLayout = pictureCoverView.pictureLayout;
                                            // With no layout or no bitmap, the cover is still
                                            // added with its listener but has no background and no
                                            // touch area wired.
                                            if (pictureLayout != null && bitmap != null) {
                                                pictureLayout.setBackground(new BitmapDrawable(pictureCoverView.getResources(), bitmap));
                                                LinearLayout[] touchAreas = pictureCoverView.touchAreas;
                                                positionPictureFake--;
                                                touchAreas[positionPictureFake].setOnTouchListener(pictureCoverView);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        pictureCoverView.setListener(new PictureCoverListener(window));
                                        if (pictureCoverView.getParent() != null) {
                                            ((ViewGroup) pictureCoverView.getParent()).removeView(pictureCoverView);
                                        }
                                        window.fakeScreenContainer.addView(pictureCoverView);
                                    }
                                }
                            }
                        } else {
                            window.fakeScreenContainer.setVisibility(View.GONE);
                        }
                        // attach the lock view to the window manager
                        if (window.windowManager != null) {
                            View lockView = window.lockView;
                            if (lockView != null && window.layoutParams != null) {
                                try {
                                    // A view that is already attached is not added twice;
                                    // LockViewAttachedTask is posted instead. If addView throws,
                                    // or the attach check itself throws, LockViewErrorTask is
                                    // posted on the window's handler.
                                    if (!lockView.isAttachedToWindow()) {
                                        try {
                                            window.windowManager.addView(window.lockView, window.layoutParams);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            window.uiHandler.post(new LockViewErrorTask(window));
                                        }
                                    } else {
                                        window.uiHandler.post(new LockViewAttachedTask(window));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    window.uiHandler.post(new LockViewErrorTask(window));
                                }
                            }
                        }
                        // Fills in the app details only after attaching is attempted, so it runs
                        // whether or not addView succeeded.
                        window.showAppInfo(packageName);
                        try {
                            // The brand is lowercased, so any brand string containing "xiaomi" in
                            // any case hides this view; all other brands show it.
                            window.xiaomiHiddenView.setVisibility(Build.BRAND.toLowerCase().contains("xiaomi") ? View.GONE : View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // Clearing previousPackage ends the same-app branch of onPackageChanged, so
                    // the fingerprint prompt is no longer re-shown after a dismiss.
                    previousPackage = null;
                    lockWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Used only in lock mode 2: package name mapped to the System.currentTimeMillis() value of its
     * last unlock.
     */
    public HashMap<String, Long> unlockTimes = new HashMap<>();
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // start the foreground notification
        startForegroundNotification();

        // Must exist before startMonitor below, because the poller's first run dereferences it.
        foregroundDetector = new ForegroundAppDetector(getApplicationContext());
        // initialize the locked apps
        lockedApps.addAll(PrefsUtils.getInstance(this).lockedApps());
        // initialize the lock mode
        lockMode = PrefsUtils.getInstance(this).lockMode();
        lockDelay = PrefsUtils.getInstance(this).getLockDelay();
        lockscreenEnabled = PrefsUtils.getInstance(this).isEnabledLockscreen();

        // register the settings receiver
        IntentFilter filter = new IntentFilter();
        // App-internal settings actions handled by AppActionReceiver. ACTION_CLOSE_SYSTEM_DIALOGS
        // is also registered on the screen receiver, so both receivers get that broadcast.
        filter.addAction("topapp_applockfinger_action_sync_locked_apps");
        filter.addAction("topapp_applockfinger_action_switch_lock_mode");
        filter.addAction("topapp_applockfinger_action_switch_theme");
        filter.addAction("topapp_applockfinger_action_vibrate_enabled");
        filter.addAction("topapp_applockfinger_action_In_Stealth_Mode");
        filter.addAction("topapp_applockfinger_action_new_theme_action");
        filter.addAction("topapp_applockfinger_action_lockscreen_enable");
        filter.addAction("topapp_applockfinger_action_fingerprint");
        filter.addAction("topapp_applockfinger_action_intruder_enable");
        filter.addAction("topapp_applockfinger_action_intruder_attempt");
        filter.addAction("intent_ask_permission_disable_setting");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.settingsReceiver = new AppActionReceiver();
        // Registered through registerAppReceiver, so the settings actions can only come from
        // inside the app or from holders of the app's signature permission.
        registerAppReceiver(this.settingsReceiver, filter);

        // register the screen and phone state receiver
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        screenFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        screenFilter.addAction("topapp_applockfinger_action_lock_screen_lock");
        // Priority only affects ordered broadcasts, where it places this receiver ahead of
        // lower-priority ones.
        screenFilter.setPriority(999);
        this.screenReceiver = new LockScreenReceiver();
        registerAppReceiver(this.screenReceiver, screenFilter);
        // register the package change receiver
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packageFilter.addDataScheme("package");
        this.packageChangeReceiver = new PackageChangeReceiver();
        // Unlike the two receivers above, this one is registered with no export flag or
        // permission.
        registerReceiver(this.packageChangeReceiver, packageFilter);
        // start monitoring
        startMonitor();

        // start the JobScheduler service
        JobInfo.Builder jobBuilder = new JobInfo.Builder(1, new ComponentName(getApplication(), JobSchedulerService.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N onward the platform minimum period and flex are used, since shorter periods
            // are raised to that minimum anyway. Older releases use a 90-second period.
            jobBuilder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());
        } else {
            jobBuilder.setPeriodic(90 * 1000);
        }

        jobBuilder.setRequiresCharging(false);
        // Persisted jobs survive a reboot. The job has no charging, network or idle requirement,
        // so it runs whenever its period comes due.
        jobBuilder.setPersisted(true);
        jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
        jobBuilder.setRequiresDeviceIdle(false);
        // A failure to schedule, including a missing JobScheduler, is only printed, and service
        // start-up continues.
        try {
            JobScheduler js = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            js.schedule(jobBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers an in-app receiver in a way that suits the running release.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the flag keeps other apps' broadcasts out.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 only senders holding the app's own signature permission reach it.
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        // The poller and the lock-screen timer are stopped before the receivers are unregistered,
        // so no timer tick can act on a service that is being torn down.
        stopMonitor();
        if (screenReceiver != null && screenReceiver.lockScreenTimer != null) {
            screenReceiver.lockScreenTimer.cancel();
        }
        try {
            unregisterReceiver(packageChangeReceiver);
            unregisterReceiver(settingsReceiver);
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // On Android 8.0 and earlier the service starts itself again right after being destroyed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            startService(new Intent(getApplicationContext(), LockService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on every start command so the foreground notification is reposted each time the
        // service is started.
        startForegroundNotification();
        if (intent != null) {
            // Recognised actions: "start_monitor" and "stop_monitor" control the poller, and the
            // accessibility action feeds a package name into the same path the poller uses.
            if ("start_monitor".equals(intent.getAction())) {
                startMonitor();
            } else if ("stop_monitor".equals(intent.getAction())) {
                stopMonitor();
            } else if ("accessibility__window_action".equals(intent.getAction())) {
                onPackageChanged(intent.getStringExtra("accessibility_packageName"));
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart can deliver a null intent, which is why the intent is checked above.
        return START_STICKY;
    }

    /**
     * Set only when a skip request is consumed; it starts a 1500 ms quiet period for package
     * changes. Starting at 0 means the quiet period never applies before the first skip.
     */
    public long lastSwitchTime = 0;
    /**
     * Called from the poller's timer thread and from onStartCommand. It compares the new
     * foreground package with currentPackage and decides whether to lock, dismiss or re-prompt.
     */
    public void onPackageChanged(String packageName) {

        // Null or empty packages are ignored entirely and leave currentPackage unchanged.
        if (!TextUtils.isEmpty(packageName)) {
            // ignore this change when asked to skip the settings check
            if (ignoreSetting) {
                lastSwitchTime = System.currentTimeMillis();
                currentPackage = packageName;
                ignoreSetting = false;
                return;
            }

            // ignore if less than 1500ms
            if (System.currentTimeMillis() - lastSwitchTime < 1500L) {
                currentPackage = packageName;
                return;
            }

            // Only a change of foreground package can lock or dismiss; staying in the same package
            // falls through to the re-prompt branch.
            if (!packageName.equals(currentPackage)) {
                // When both the target and the settings app are locked, OPPO devices entering
                // their ColorOS security package and Xiaomi or Redmi devices entering the MIUI
                // security center are locked at once. The method then returns early, skipping the
                // dismiss of the previous app.
                if (lockedApps.contains(packageName) && lockedApps.contains("com.android.settings")) {
                    String brand = Build.BRAND.toLowerCase();
                    if ((brand.contains("oppo") && TextUtils.equals(packageName, "com.coloros.securitypermission"))
                            || ((brand.contains("xiaomi") || brand.contains("redmi")) && TextUtils.equals(packageName, "com.miui.securitycenter"))) {
                        lockPackageIfNeeded(packageName);
                        currentPackage = packageName;
                        return;
                    }
                }
                // dismiss the lock window when leaving a locked app
                if (lockedApps.contains(currentPackage) && !TextUtils.equals(lastUnlockedPackage, currentPackage)) {
                    // Dismiss the window left over from the app being left, unless that app is the
                    // one marked in lastUnlockedPackage.
                    mainHandler.sendEmptyMessage(2);
                }
                // try to lock
                if (lockedApps.contains(packageName)) {
                    lockPackageIfNeeded(packageName);
                }
            } else if (currentPackage.equals(previousPackage) && lockWindow != null) {
                if (!TextUtils.equals(previousPackage, getSettingsPackage()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (FingerprintAuthHelper.instance(lockWindow.context).needPermission() && PrefsUtils.getInstance(lockWindow.context).isEnabledFingerprint()) {
                        // A package marked in lastUnlockedPackage is not prompted again.
                        if (!TextUtils.equals(lockWindow.lockedPackage, lastUnlockedPackage)) {
                            FakeFingerprintActivity.show(lockWindow.context, lockWindow);
                        }
                    }
                }
            }
            // Always recorded last, so the next call compares against this package whatever branch
            // ran above.
            currentPackage = packageName;
        }
    }

    /**
     * Applies the current lock mode. Example for mode 2 with lockDelay 60000: an app unlocked at
     * t=0 and reopened at 30000 ms stays open; reopened at 61000 ms it is locked and its entry
     * removed, so the next unlock records a fresh time. A package with no entry yet is always
     * locked.
     */
    public final void lockPackageIfNeeded(String packageName) {
        if (lockMode == 0) {
            // lock at any time
            currentPackage = packageName;
            mainHandler.sendEmptyMessage(1);
        } else if (lockMode == 1) {
            // lock until the app is unlocked once
            if (!unlockedApps.contains(packageName) && !relockPending) {
                currentPackage = packageName;
                mainHandler.sendEmptyMessage(1);
            }
        } else if (lockMode == 2) {
            if (!unlockTimes.containsKey(packageName)) {
                mainHandler.sendEmptyMessage(1);
            } else {
                Long unlockTime = unlockTimes.get(packageName);
                if (unlockTime != null && System.currentTimeMillis() - unlockTime > lockDelay) {
                    currentPackage = packageName;
                    mainHandler.sendEmptyMessage(1);
                    unlockTimes.remove(packageName);
                }
            }
        }
    }

    @Override
    public void onUnLockSuccess() {
        // Dismiss first, then record the unlock for the package that was covered. Mode 0 keeps no
        // record, so the app locks again on its next entry.
        mainHandler.sendEmptyMessage(2);
        // mark as the unlocked app
        if (lockMode == 1) {
            unlockedApps.add(currentPackage);
        } else if (lockMode == 2) {
            unlockTimes.put(currentPackage, System.currentTimeMillis());
        }
        // Clearing the marker means the next lock of any package offers the fake fingerprint
        // prompt again.
        lastUnlockedPackage = "";
    }

    @Override
    public void onUnLockFail() {
        // do nothing
    }

    /**
     * Copies settings broadcasts into the service's fields and the live lock window; most cases do
     * nothing when no window exists yet.
     */
    public class AppActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;

            boolean isHomePress = false;

            switch (intent.getAction()) {
                case "topapp_applockfinger_action_sync_locked_apps":
                    // Replaces the locked set as a whole. A missing or empty extra falls back to
                    // the saved preference set, so this broadcast alone cannot empty the set.
                    HashSet<String> apps = (HashSet<String>) intent.getSerializableExtra("topapp_applockfinger_action_sync_locked_apps_key");
                    lockedApps.clear();
                    if (apps == null || apps.size() == 0) {
                        apps = PrefsUtils.getInstance(context).lockedApps();
                    }
                    lockedApps.addAll(apps);
                    break;

                case "topapp_applockfinger_action_switch_lock_mode":
                    // A missing extra means mode 0 and unknown values change nothing. Mode 2 also
                    // reads the delay, defaulting to 60000 ms.
                    int mode = intent.getIntExtra("topapp_applockfinger_action_switch_lock_mode_key", 0);
                    switch (mode) {
                        case 0:
                            lockMode = 0;
                            break;
                        case 1:
                            relockPending = true;
                            lockMode = 1;
                            break;
                        case 2:
                            lockMode = 2;
                            lockDelay = intent.getLongExtra("intent_delay_lock_time_key", 60000);
                            break;
                    }
                    break;

                case "topapp_applockfinger_action_switch_theme":
                    // Drops the old window's view references after releasing its PIN view, then
                    // builds a new window that picks up the freshly initialised theme.
                    ThemeManager.instance().initTheme(LockService.this);
                    if (lockWindow != null) {
                        LockPinView pinView = lockWindow.pinView;
                        if (pinView != null) {
                            pinView.release();
                        }
                        lockWindow.pinView = null;
                        lockWindow.patternView = null;
                        lockWindow.lockView = null;
                        lockWindow.windowManager = null;
                    }
                    lockWindow = new FloatLockWindow(LockService.this, LockService.this);
                    break;

                case "topapp_applockfinger_action_vibrate_enabled":
                    if (lockWindow != null) {
                        // Applied to whichever of the pattern and PIN views exist; a missing extra
                        // enables vibration.
                        boolean vibrateEnabled = intent.getBooleanExtra("VibrateEnabled", true);
                        LockPatternView vibratePatternView = lockWindow.patternView;
                        if (vibratePatternView != null) {
                            vibratePatternView.setTactileFeedbackEnabled(vibrateEnabled);
                        }
                        LockPinView vibratePinView = lockWindow.pinView;
                        if (vibratePinView != null) {
                            vibratePinView.setTactileFeedbackEnabled(vibrateEnabled);
                        }
                    }
                    break;

                case "topapp_applockfinger_action_In_Stealth_Mode":
                    if (lockWindow != null) {
                        boolean inStealthMode = intent.getBooleanExtra("InStealthMode", true);
                        LockPatternView stealthPatternView = lockWindow.patternView;
                        if (stealthPatternView != null) {
                            stealthPatternView.setInStealthMode(inStealthMode);
                        }
                    }
                    break;

                case "topapp_applockfinger_action_new_theme_action":
                    // Reinitialises the theme and posts an ongoing high-priority notification with
                    // id 1100 on the ".1100" channel created in startForegroundNotification. If
                    // the notification manager is null, the return leaves onReceive at once.
                    ThemeManager.instance().initTheme(getApplicationContext());
                    Context mContext = getApplicationContext();
                    try {
                        Resources res = mContext.getResources();
                        NotificationManager nm = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
                        if (nm == null) return;
                        NotificationBuilder builder = new NotificationBuilder(mContext, mContext.getPackageName() + ".1100");
                        builder.notification.icon = R.drawable.ic_notification_small;
                        builder.setContentTitle("Applock");
                        builder.setContentText(res.getString(R.string.noti_new_theme));
                        builder.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher));
                        Intent notificationIntent = new Intent(mContext, SetupPasswordActivityAppLock.class);
                        // FLAG_ONE_SHOT lets the notification's tap intent be used only once.
                        PendingIntent intentBack = PendingIntent.getActivity(mContext, 1, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                        builder.contentIntent = intentBack;
                        builder.priority = Notification.PRIORITY_HIGH;
                        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                        nm.notify(1100, builder.build());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    break;

                case "topapp_applockfinger_action_lockscreen_enable":
                    // Applied to the live field and also saved, so onCreate and the call-idle path
                    // pick up the same value later.
                    lockscreenEnabled = intent.getBooleanExtra("LockScreenEnabled", false);
                    PrefsUtils.getInstance(context).enabledLockscreen(lockscreenEnabled);
                    break;

                case "topapp_applockfinger_action_fingerprint":
                    if (lockWindow != null) {
                        PrefsUtils.getInstance(lockWindow.context).isEnabledFingerprint();
                    }
                    break;

                case "topapp_applockfinger_action_intruder_enable":
                    if (lockWindow != null) {
                        // A missing extra turns the intruder feature on.
                        lockWindow.intruderEnabled = intent.getBooleanExtra("IntruderEnabled", true);
                    }
                    break;

                case "topapp_applockfinger_action_intruder_attempt":
                    if (lockWindow != null) {
                        // A missing extra sets the counter to 3.
                        lockWindow.failedAttempts = intent.getIntExtra("IntruderAttempts", 3);
                    }
                    break;
                case "intent_ask_permission_disable_setting":
                    // Sets the one-shot skip that onPackageChanged consumes on the next package
                    // change.
                    ignoreSetting = intent.getBooleanExtra("IgnoreSetting", false);
                    break;

                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    // Reads the recent-apps marker from the saved preferences on each broadcast,
                    // not from the live lockedApps set.
                    boolean hasRecentapps = PrefsUtils.getInstance(getApplicationContext()).lockedApps().contains("applocksecurity.recentapps");
                    String reason = intent.getStringExtra("reason");
                    // The home key dismisses the lock, clears the unlock marker, tells in-app
                    // listeners through a local broadcast and returns, so the recent-apps check
                    // below is not reached.
                    if (TextUtils.equals(reason, "homekey")) {
                        if (mainHandler != null) {
                            mainHandler.sendEmptyMessage(2);
                            LockService.lastUnlockedPackage = "";
                            LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(new Intent("intent_lock_action_home"));
                            return;
                        }
                    }
                    if (foregroundDetector != null) {
                        // True when the foreground activity is the app's
                        // ChangePasswordActivityAppLock screen; in that case the recent-apps lock
                        // below is suppressed.
                        isHomePress = TextUtils.equals(foregroundDetector.foregroundActivity, ChangePasswordActivityAppLock.class.getName());
                    }

                    if (TextUtils.equals(reason, "recentapps") && hasRecentapps && !isHomePress) {
                        // show locked screen
                        if (mainHandler != null) {
                            // On the recent-apps reason, the foreground package is locked at once.
                            // It is also marked as lastUnlockedPackage, so the lock is shown
                            // without the fake fingerprint prompt.
                            currentPackage = foregroundDetector.getForegroundPackage();
                            lastUnlockedPackage = currentPackage;
                            mainHandler.sendEmptyMessage(1);
                        }
                    }
                    break;

                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // Runs only when zzbfr.cOm5 passes, there are stored unsent entries and the
                    // user is premium. The stored list is emptied before the background task
                    // starts, and the same set is handed to both the callable and its main-thread
                    // observer.
                    if (zzbfr.cOm5(context) && !PrefsUtils.getInstance(context).getListIntrusderUnsent().isEmpty() && AppLockManager.instance(context).isUserActivePremium()) {
                        HashSet<String> setContain = PrefsUtils.getInstance(context).getListIntrusderUnsent();
                        PrefsUtils.getInstance(context).setListIntrusderUnsent(new HashSet<>());
                        UnsentIntruderCallable singleEvent = new UnsentIntruderCallable(LockService.this, setContain);
                        new SingleTask<>(singleEvent).subscribeOn(ThreadType.BACKGROUND).observeOn(SchedulerFactory.mainThread()).subscribe(new UnsentIntruderObserver(LockService.this, setContain));
                    }
                    break;
            }
        }
    }

    /**
     * Handles screen, call and lock-screen broadcasts. It drives the separate lock-screen service
     * and a retry loop that closes system dialogs over the keyguard.
     */
    public class LockScreenReceiver extends BroadcastReceiver {
        public boolean lockScreenProtected;
        public Handler timerHandler;
        public Timer lockScreenTimer;
        public TimerTask lockScreenTask;
        public KeyguardManager keyguardManager;
        public LockScreenAidl lockScreenService;
        public Handler delayHandler = new Handler();

        /**
         * Counts close-dialog broadcasts in the current retry loop. It is reset on screen-on and
         * once the limit is passed.
         */
        public int dismissAttempts = 0; // Track the number of attempts

        /**
         * On connect, the binder is wrapped and the lock screen is shown immediately, so binding
         * doubles as the first show request.
         */
        public ServiceConnection lockScreenConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LockScreenAidl aidl;
                if (service == null) {
                    aidl = null;
                } else {
                    // A binder from the same process returns its local implementation directly;
                    // otherwise a proxy is built for cross-process calls.
                    IInterface localInterface = service.queryLocalInterface("topapp.applockfinger.features.lockscreen.LockScreenAidl");
                    aidl = localInterface != null && localInterface instanceof LockScreenAidl ? (LockScreenAidl) localInterface
                            : new LockScreenAidl.Stub.Proxy(service);
                }
                lockScreenService = aidl;
                if (lockScreenService != null) {
                    try {
                        lockScreenService.showLockScreen();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                lockScreenService = null;
            }
        };

        /**
         * On O and earlier this acts only for the "globalactions" reason while the keyguard
         * restricts input. Above O it acts on any reason while the screen is on and the device is
         * locked. Each pass closes dialogs and schedules a retry after 200 ms.
         */
        public void dismissGlobalActions(Context context, String reason) {
            // Dismiss GlobalActions on lock screen
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && TextUtils.equals(reason, "globalactions") && keyguardManager.inKeyguardRestrictedInputMode()) {
                closeSystemDialogs(context);
                delayHandler.postDelayed(new DismissRetryTask(this, context), 200);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && screenOn &&
                    keyguardManager.inKeyguardRestrictedInputMode() && keyguardManager.isDeviceLocked()) {
                closeSystemDialogs(context);
                delayHandler.postDelayed(new DismissRetryTask(this, context), 200);
            }
        }

        // Runnable class to dismiss GlobalActions
        public class DismissRetryTask implements Runnable {
            public final LockScreenReceiver receiver;
            public Context context;

            public DismissRetryTask(LockScreenReceiver receiver, Context context) {
                this.receiver = receiver;
                this.context = context;
            }

            @Override
            public void run() {
                // Check if the number of attempts exceeds the maximum limit
                if ((receiver.dismissAttempts <= 5 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) ||
                        (receiver.dismissAttempts <= 100 && Build.VERSION.SDK_INT > Build.VERSION_CODES.O)) {
                    receiver.dismissGlobalActions(context, "globalactions");
                } else {
                    receiver.dismissAttempts = 0;
                }
            }
        }

        /**
         * Every close request raises the counter, which is what limits the retry loop in
         * DismissRetryTask.
         */
        public void closeSystemDialogs(Context context) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            dismissAttempts++;
        }


        @SuppressLint({"WrongConstant", "HandlerLeak"})
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reread from preferences on every broadcast, so later settings changes take effect
            // without a restart.
            lockScreenProtected = PrefsUtils.getInstance(getApplicationContext()).isLockScreenProtected();
            if (keyguardManager == null) {
                keyguardManager = (KeyguardManager) context.getSystemService(android.content.Context.KEYGUARD_SERVICE);
            }
            // Created once and bound to the Context of the first broadcast. Message 1 marks the
            // screen on and closes dialogs; message 2 marks it off and cancels the lock-screen
            // check timer and its task.
            if (timerHandler == null) {
                timerHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1:
                                screenOn = true;
                                dismissAttempts = 0;
                                closeSystemDialogs(context);
                                break;
                            case 2:
                                screenOn = false;
                                if (lockScreenTask != null) {
                                    lockScreenTask.cancel();
                                    lockScreenTask = null;
                                }
                                if (lockScreenTimer != null) {
                                    lockScreenTimer.cancel();
                                    lockScreenTimer = null;
                                }
                                break;
                        }
                    }
                };
            }
            final String action = intent.getAction();

            if (TextUtils.equals(action, TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                // While the phone rings, the lock-screen service is told to close and both flags
                // are cleared for the rest of this broadcast. Returning to idle reloads both from
                // preferences.
                if (TextUtils.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE), TelephonyManager.EXTRA_STATE_RINGING)) {
                    try {
                        if (lockScreenService != null) {
                            lockScreenService.onCloseScreen();
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    lockscreenEnabled = false;
                    lockScreenProtected = false;
                } else if (TextUtils.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE), TelephonyManager.EXTRA_STATE_IDLE)) {
                    lockscreenEnabled = PrefsUtils.getInstance(getApplicationContext()).isEnabledLockscreen();
                    lockScreenProtected = PrefsUtils.getInstance(getApplicationContext()).isLockScreenProtected();
                }
            }
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                // when screen turns off, clear all cache
                stopMonitor();
                unlockedApps.clear();
                currentPackage = "";
                relockPending = false;
                mainHandler.sendEmptyMessage(2);
                if (lockscreenEnabled) {
                    // Without a connection, binding is enough, because onServiceConnected shows
                    // the lock screen itself. On a failed call the reference is dropped so the
                    // next screen-off binds again.
                    if (lockScreenService == null) {
                        bindService(new Intent(getApplicationContext(), LockScreenService.class), lockScreenConnection, BIND_AUTO_CREATE);
                    } else {
                        try {
                            lockScreenService.showLockScreen();
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            lockScreenService = null;
                        }
                    }
                }
            }
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                // Polling resumes when the screen turns on; stopMonitor inside startMonitor keeps
                // this from creating a second timer.
                startMonitor();
                if (lockScreenService != null && lockscreenEnabled) {
                    try {
                        lockScreenService.onScreenOn();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        lockScreenService = null;
                    }
                }
            }
            // Everything below runs only when lock-screen protection is enabled.
            if (!lockScreenProtected) {
                return;
            }
            final String action2 = intent.getAction();

            if (TextUtils.equals(action2, "topapp_applockfinger_action_lock_screen_lock")) {
                // Turning on restarts the check timer: any old task and timer are cancelled first,
                // then LockScreenCheckTask runs after 300 ms and every 200 ms. Turning off cancels
                // it through message 2.
                if (intent.getBooleanExtra("topapp_applockfinger_action_lock_screen_lock_on_off", false)) {
                    if (lockScreenTask != null) {
                        lockScreenTask.cancel();
                        lockScreenTask = null;
                    }
                    if (lockScreenTimer != null) {
                        lockScreenTimer.cancel();
                        lockScreenTimer = null;
                    }
                    lockScreenTask = new LockScreenCheckTask(this);
                    lockScreenTimer = new Timer();
                    lockScreenTimer.schedule(lockScreenTask, 300, 200);
                } else {
                    timerHandler.sendEmptyMessage(2);
                }
            }
            if (TextUtils.equals(action2, Intent.ACTION_SCREEN_OFF)) {
                timerHandler.sendEmptyMessage(2);
            } else if (TextUtils.equals(action2, Intent.ACTION_SCREEN_ON)) {
                screenOn = true;
                // Screen-on resets the counter and starts a new dismiss loop with the intent's
                // reason extra; on O and earlier this loop only starts when that reason is
                // "globalactions".
                dismissAttempts = 0;
                dismissGlobalActions(context,intent.getStringExtra("reason"));
            }
        }
    }

    /**
     * Stopping first guarantees at most one poller. The task runs on the Timer thread 600 ms after
     * start and then every 200 ms. Foreground time spent on this app's own lock, fake fingerprint
     * or intruder screens is not reported, so showing them does not count as leaving the locked
     * app.
     */
    public void startMonitor() {
        stopMonitor();
        monitorTask = new TimerTask() {
            @Override
            public void run() {
                String packageName = foregroundDetector.getForegroundPackage();
                String activityName = foregroundDetector.foregroundActivity;
                boolean showAppLock = getPackageName().equals(packageName) &&
                        (LockWindowActivity.class.getName().equals(activityName) || FakeFingerprintActivity.class.getName().equals(activityName) || IntruderAlertActivity.class.getName().equals(activityName));
                if (!showAppLock) onPackageChanged(packageName);
            }
        };
        monitorTimer = new Timer();
        monitorTimer.schedule(monitorTask, 600, 200);
    }

    /**
     * Safe to call repeatedly: each reference is cancelled only when set and then nulled.
     */
    public void stopMonitor() {
        try {
            if (monitorTimer != null) {
                monitorTimer.cancel();
                monitorTimer = null;
            }
            if (monitorTask != null) {
                monitorTask.cancel();
                monitorTask = null;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * On O and later it creates the low-importance ".1000" channel for the ongoing notification
     * and the high-importance ".1100" channel used by the new-theme alert.
     */
    public final void startForegroundNotification() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager != null) {
                final NotificationChannel notificationChannel = new NotificationChannel(getPackageName() + ".1000", "Core protection", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(false);
                mNotificationManager.createNotificationChannel(notificationChannel);

                NotificationChannel channel = new NotificationChannel(getPackageName() + ".1100", "Issues Alert", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.enableLights(true);
                mNotificationManager.createNotificationChannel(channel);

            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        try {
            // From 7.1 the service posts its own foreground notification with id 1000, whose tap
            // opens SetupPasswordActivityAppLock. Earlier releases hand this to EcmoService and
            // start that service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Intent intent = new Intent(this, SetupPasswordActivityAppLock.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                try {
                    NotificationBuilder builder = new NotificationBuilder(this, getPackageName() + ".1000");
                    builder.notification.icon = R.drawable.ic_foreground_noti;
                    builder.setContentTitle(getString(R.string.app_name));
                    builder.setContentText("Is Protecting Your Privacy");
                    builder.contentIntent = pendingIntent;
                    builder.priority = Notification.PRIORITY_MIN;
                    startForeground(1000, builder.build());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } else {
                EcmoService.startForegroundNotification(this);
                Intent intent = new Intent(this, EcmoService.class);
                startService(intent);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns the package of the first activity that handles the Settings action, "" when none
     * does, and "com.android.settings" if the query throws.
     */
    public final String getSettingsPackage() {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList.size() == 0) return "";
            ResolveInfo resolveInfo = resolveInfoList.get(0);
            return resolveInfo.activityInfo.packageName;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "com.android.settings";
        }
    }
}

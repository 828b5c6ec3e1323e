/*
 * A shared singleton that sets the app lock up at startup and keeps the host's screen classes and
 * callbacks. onCreate copies old preference values to backup keys once, then branches on the
 * current process name. That decides whether to load the theme, start LockService, register the
 * theme-switch receiver and install a crash handler that restarts through RecoveryService. Host
 * code fills activity classes and lifecycle callbacks through chained setters, and other
 * components read them back with the getters. The class also prunes the locked-app list in the
 * background, watches the overlay permission for a PermitDialog, and opens the intruder and theme
 * screens.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import securitylock.fingerlock.callback.AdFkLockLifecycle;
import securitylock.fingerlock.callback.AdSettingLockLifecycle;
import securitylock.fingerlock.callback.IntrusderLifecycle;
import securitylock.fingerlock.core.LockPackageManager;
import securitylock.fingerlock.dialog.PermitDialog;
import securitylock.fingerlock.features.intruder.IntruderListActivity;
import securitylock.fingerlock.features.intruder.IntruderSetupActivity;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.reminder.room.ProfileReminderDatabase;
import securitylock.fingerlock.services.LockService;
import securitylock.fingerlock.services.RecoveryService;
import securitylock.fingerlock.services.ReminderJobService;

import androidx.core.content.ContextCompat;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.RomProvider;

public class AppLockManager {

    /**
     * The one shared instance, holding whatever Context was passed when it was first created, for
     * the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppLockManager instance;

    /**
     * Used for every system-service lookup, preference read and service start in this class.
     */
    private Context mContext;
    /**
     * The activity classes below stay null until host code calls the matching setter;
     * startThemesActivity builds its Intent from activityTheme.
     */
    private Class<? extends Activity> mainActivityClass;
    private Class<? extends Activity> premiumActivity;
    private Class<? extends Activity> activitySplash;
    private Class<? extends Activity> activityTheme;
    private Class<? extends Activity> activityMessageSecurity;
    private Class<? extends Activity> activityPassWManager;
    /**
     * Non-null only while an overlay-permission watch is registered; initOpChangedListener uses it
     * as its guard against registering twice.
     */
    private AppOpsManager.OnOpChangedListener onOpChangedListener;
    private AdFkLockLifecycle adFkLockScreenChange;
    private AdSettingLockLifecycle adSettingLockLifecycle;
    private IntrusderLifecycle intrusderListener;
    /**
     * Only stored by setTokenAppValue and returned by getTokenAppValue; nothing in this class
     * reads it.
     */
    private String tokenAppValue;
    private boolean isEnabledNotificationCleaner;


    /**
     * Only stores the context; no setup happens until onCreate runs.
     */
    public AppLockManager(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the instance and runs onCreate only on the first call; later calls return it
     * unchanged and ignore their context argument.
     */
    public static AppLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppLockManager(context);
            instance.onCreate();
        }
        return instance;
    }

    /**
     * Chains to whatever default handler existed before, captured here so the new handler can
     * forward to it.
     */
    private void handleUncaughtExceptionHandler() {
        final Thread.UncaughtExceptionHandler oldExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {

            // Matching is on message text, not exception type. For example, a message containing
            // "did not then call Service.startForeground()" matches the first fragment and leads
            // to a restart. Only the "Package manager has died" branch also forwards to the
            // previous handler. A null or empty message, or any other text, goes straight to the
            // previous handler, and if none was set nothing further happens.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Service.startForeground")) {
                restartService();
            } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Canvas: trying to draw too large")) {
                restartService();
            } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Package manager has died")) {
                restartService();
                if (oldExceptionHandler != null) {
                    oldExceptionHandler.uncaughtException(t, e);
                }
            } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("IncompatibleClassChangeError")) {
                restartService();
            } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("TimeoutException")) {
                restartService();
            } else if (oldExceptionHandler != null) {
                oldExceptionHandler.uncaughtException(t, e);
            }
        });
    }

    /**
     * Unlike getInstance, this runs onCreate on every call, even when the instance already exists,
     * so the process checks, service starts and receiver registration run again each time.
     */
    public static AppLockManager init(Context context) {
        if (instance == null) {
            instance = new AppLockManager(context);
        }
        instance.onCreate();
        return instance;
    }

    /**
     * Copies the current preference values to their backup keys once.
     */
    private void initDataSharedPreferences() {
        // Every source key is read with a default, so a missing key is written to its backup as
        // that default. For example, an absent pre_lockDelay stores 60 * 1000 = 60000 under
        // backup_lock_delay. The block is skipped when the MMKV store is null.
        MMKV sharedPreferences = Prefs.getInstance(mContext).getMmkvPref();

        if (sharedPreferences != null && !sharedPreferences.decodeBool("backup_copied_old", false)) {
            sharedPreferences.encode("backup_locked_apps", sharedPreferences.decodeString("pre_lockedApps", ""));
            sharedPreferences.encode("backup_all_apps", sharedPreferences.decodeString("k_pre_all_apps", ""));
            sharedPreferences.encode("backup_lock_type", sharedPreferences.decodeInt("pre_lockMode_pin_pattern", 1));
            sharedPreferences.encode("backup_lock_mode", sharedPreferences.decodeInt("pre_lockMode", 0));
            sharedPreferences.encode("backup_lock_delay", sharedPreferences.decodeLong("pre_lockDelay", 60 * 1000));
            sharedPreferences.encode("backup_pattern_password", sharedPreferences.decodeString("pre_lock_pattern_password", ""));
            sharedPreferences.encode("backup_pin_password", sharedPreferences.decodeString("pre_lock_pin_password", ""));
            sharedPreferences.encode("backup_lock_install_app", sharedPreferences.decodeBool("pre_lock_install_app", true));
            sharedPreferences.encode("backup_preferences_vibrate", sharedPreferences.decodeBool("preferences_vibrate", false));
            sharedPreferences.encode("backup_prefs_start_count", sharedPreferences.decodeInt("preferenceStartCount", 0));
            sharedPreferences.encode("backup_prefs_theme_pin_id", sharedPreferences.decodeInt("preferences_theme_pin_id", 0));
            sharedPreferences.encode("backup_prefs_theme_pattern_id", sharedPreferences.decodeInt("preferences_theme_pattern_id", 2));
            sharedPreferences.encode("backup_prefs_instealth_mode", sharedPreferences.decodeBool("preferences_InStealthMode", false));
            sharedPreferences.encode("backup_random_keyboard", sharedPreferences.decodeBool("pre_random_keyboard", false));
            sharedPreferences.encode("backup_enable_fingerprint", sharedPreferences.decodeBool("pre_enable_fingerprint", true));

            //LockScreen
            sharedPreferences.encode("backup_enable_lockscreen", sharedPreferences.decodeBool("preferences_enable_lockscreen", false));
            sharedPreferences.encode("backup_lockscreen_password", sharedPreferences.decodeBool("pre_lockscreen_password", false));
            sharedPreferences.encode("backup_lockscreen_show_permission", sharedPreferences.decodeBool("preferences_lockscreen_show_permission", false));


            //Theme
            sharedPreferences.encode("backup_theme_count_notify", sharedPreferences.decodeInt("preferences_theme_count_notify", 0));
            sharedPreferences.encode("backup_lockscreen_wp_index", sharedPreferences.decodeInt("pre_lockScreen_wallpaper_index", 0));
            sharedPreferences.encode("backup_lucky_num", sharedPreferences.decodeString("pre_lucky_num", ""));
            //Autostart
            sharedPreferences.encode("backup_prefs_permit_autorun", sharedPreferences.decodeBool("preferences_permit_autoRun", false));
            sharedPreferences.encode("backup_pre_locked_recent", sharedPreferences.decodeBool("pre_locked_recent", false));
            //Async Time
            sharedPreferences.encode("backup_prefs_async_time", sharedPreferences.decodeLong("pre_async_time", 0));

            sharedPreferences.encode("backup_pre_billing_check", sharedPreferences.decodeLong("pre_billing_check", 0));

            //Intruder tab
            sharedPreferences.encode("backup_pre_enable_intruder", sharedPreferences.decodeBool("pre_enable_intruder", false));
            sharedPreferences.encode("backup_pre_intruder_count", sharedPreferences.decodeInt("pre_intruder_count", 3));
            //Fake Screen
            sharedPreferences.encode("backup_onoff_fake_screen", sharedPreferences.decodeBool("k_on_off_fake_screen", false));
            sharedPreferences.encode("backup_fake_screen_active", sharedPreferences.decodeString("k_fake_screen_active", ""));
            sharedPreferences.encode("backup_position_picture_fake", sharedPreferences.decodeInt("k_position_picture_fake", 0));
            //Protected Lock screen
            sharedPreferences.encode("backup_lock_screen_protected", sharedPreferences.decodeBool("k_lock_screen_protected", false));
            sharedPreferences.encode("backup_permission_start_in_bg", sharedPreferences.decodeBool("k_accept_permission_start_in_bg", false));
            sharedPreferences.encode("backup_first_hint_media_vault", sharedPreferences.decodeBool("k_show_first_hint_media_vault", false));


            // Written last, so the copy only counts as done once every key above has been written.
            // After that, later runs skip the block and the backups are never refreshed.
            sharedPreferences.encode("backup_copied_old", true);
        }


    }

    /**
     * Get process name
     */
    private String processName() {

        // Finds this process by matching its pid in the running-process list. It returns "" if the
        // service is missing, the list is null or empty, or no entry matches; onCreate then treats
        // the process as neither main, core nor recovery.
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return "";

        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps == null || runningApps.size() == 0) return "";
        ActivityManager.RunningAppProcessInfo myProcInfo = null;


        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                myProcInfo = procInfo;
                break;
            }
        }

        if (myProcInfo != null) {
            return myProcInfo.processName;
        } else {
            return "";
        }
    }

    /**
     * Khi crash thì restart lại service
     */
    private void restartService() {
        // From Android O the recovery service has to be started as a foreground service. The start
        // request is sent before killProcess ends this process.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(mContext, new Intent(mContext.getApplicationContext(), RecoveryService.class));
        } else {
            mContext.startService(new Intent(mContext.getApplicationContext(), RecoveryService.class));
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Stops the watch and clears the field so initOpChangedListener can register again; it does
     * nothing if no listener is registered. The listener itself calls this after its first
     * matching change.
     */
    public void destroyOpChangedListener() {
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps != null && onOpChangedListener != null) {
            appOps.stopWatchingMode(onOpChangedListener);
            onOpChangedListener = null;
        }
    }

    public Class<? extends Activity> getActivityMessageSecurity() {
        return activityMessageSecurity;
    }

    public Class<? extends Activity> getActivityPassWManager() {
        return activityPassWManager;
    }

    public Class<? extends Activity> getActivityTheme() {
        return activityTheme;
    }

    public AdFkLockLifecycle getAdFkLockScreenChange() {
        return adFkLockScreenChange;
    }

    public AdSettingLockLifecycle getAdSettingLockLifecycle() {
        return adSettingLockLifecycle;
    }

    public IntrusderLifecycle getIntrusderListener() {
        return intrusderListener;
    }

    /**
     * Reads from a private SharedPreferences file rather than the MMKV store. It falls back to the
     * device language when the key is missing or the read throws.
     */
    public String getLanguageCode() {
        try {
            SharedPreferences applevSharedPrefs = mContext.getSharedPreferences("locker-app-prefs", Context.MODE_PRIVATE);
            return applevSharedPrefs.getString("k_app_language", Locale.getDefault().getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
            return Locale.getDefault().getLanguage();
        }
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<? extends Activity> getPremiumActivity() {
        return premiumActivity;
    }

    public Class<? extends Activity> getSplashActivityClass() {
        return activitySplash;
    }

    public String getTokenAppValue() {
        return tokenAppValue;
    }

    /**
     * Loads the app list in the background and drops locked apps that are no longer installed or enabled.
     */
    public void initApplockDataSplash() {
        // The locked set is rebuilt keeping only packages whose lookups succeed and whose app is
        // enabled. Lookups of uninstalled packages throw and are caught one package at a time, so
        // one missing app does not stop the rest. "applocksecurity.recentapps" is copied across
        // first because the loop keeps only names the package lookups accept. Example: {a, b
        // (uninstalled), applocksecurity.recentapps} becomes {a, applocksecurity.recentapps}.
        SingleOnSubscribe<Integer> asyncWork = handle -> {

            //Load All Apps
            int resultCode = LockPackageManager.listAppInfoPrefs(mContext);

            try {
                HashSet<String> lockedAppSet = Prefs.getInstance(mContext).lockedApps();
                HashSet<String> savedAppList = new HashSet<>();
                if (lockedAppSet.contains("applocksecurity.recentapps")) {
                    savedAppList.add("applocksecurity.recentapps");
                }
                for (String packageName : lockedAppSet) {
                    try {
                        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
                        ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(packageName, 0);
                        if (packageInfo != null && applicationInfo.enabled) {
                            savedAppList.add(packageName);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Replaces the whole stored set. If an exception escapes before this line, for
                // instance from reading lockedApps, the stored set is left as it was.
                Prefs.getInstance(mContext).setLockedApps(savedAppList);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Emits the listAppInfoPrefs result even when the pruning above failed. An exception
            // thrown by listAppInfoPrefs itself goes to onError instead, because Single.create
            // routes throwables there.
            Integer result = resultCode;
            handle.onSuccess(result);
        };
        // The work runs on the io scheduler and results arrive on the main thread. All three
        // observer methods are empty, so the result code and any error are discarded.
        Single.create(asyncWork)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer item) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Registers at most one listener: while one exists, later calls do nothing, and the dialog
     * passed to them is ignored.
     */
    public void initOpChangedListener(final PermitDialog permitDialog) {
        if (onOpChangedListener == null) {
            onOpChangedListener = (op, packageName) -> {
                // Reacts only to SYSTEM_ALERT_WINDOW changes for this app's own package. It
                // toggles the dialog's overlay flag instead of reading the real permission, then
                // opens the main screen and unregisters itself. It therefore fires at most once
                // per registration.
                if (mContext.getPackageName().equals(packageName) && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                    permitDialog.removeMessages();
                    permitDialog.setPermissionDrawOverlay(!permitDialog.isPermissionDrawOverlay());
                    PermitDialog.startMain(mContext);
                    destroyOpChangedListener();
                }
            };

            try {
                AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps != null) {
                    // No package is passed here, so the listener's own package-name check is what
                    // limits it to this app.
                    appOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, onOpChangedListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when RomProvider reports the permission as granted, so callers have to
     * null-check the result.
     */
    public PermitDialog initPermitDialog(final Activity activity) {
        PermitDialog permitDialog = null;
        if (!RomProvider.INSTANCE.checkPermissionGranted(activity)) {
            permitDialog = new PermitDialog(activity);
        }
        return permitDialog;
    }

    public boolean isEnabledNotificationCleaner() {
        return isEnabledNotificationCleaner;
    }

    public void onCreate() {
        // Makes this object the shared one even when it was built with the constructor and
        // onCreate was called directly.
        instance = this;

        initDataSharedPreferences();

        // Called for its side effect of creating the database early; the return value is not used.
        ProfileReminderDatabase.getInstance(mContext);

        // In the recovery process this whole block is skipped, so no theme, LockService,
        // fingerprint check or crash handler; the first-use and reminder steps below still run.
        // The main process gets the theme, LockService and receiver. ":core" gets the theme only.
        // Any other name, including "", gets just the fingerprint check and the handler.
        final String recoveryProcessName = mContext.getPackageName() + ":recovery";
        String nProcessName = processName();
        if (!TextUtils.equals(recoveryProcessName, nProcessName)) {
            if (mContext.getPackageName().equals(nProcessName)) {
                ThemeManager.instance().initTheme(mContext.getApplicationContext());

                // Android O and later need the foreground-start call. Before O, a failing
                // startService is printed and ignored so the rest of setup still runs.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(mContext, new Intent(mContext.getApplicationContext(), LockService.class));
                } else {
                    try {
                        mContext.startService(new Intent(mContext.getApplicationContext(), LockService.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ThemeSwitchReceiver themeSwitchReceiver = new ThemeSwitchReceiver();
                // Registered only in the main process, so theme-switch broadcasts refresh the
                // theme only there.
                mContext.registerReceiver(themeSwitchReceiver, new IntentFilter("applock_action_switch_theme"));
            } else {
                final String coreProcessName = mContext.getPackageName() + ":core";
                boolean isCoreProcess = TextUtils.equals(coreProcessName, nProcessName);
                if (isCoreProcess) {
                    ThemeManager.instance().initTheme(mContext.getApplicationContext());
                }
            }

            FingerprintAuthHelper.instance(mContext).checkNeedPermission();

            // Never installed in the recovery process, so a crash inside it is not turned into
            // another recovery restart.
            handleUncaughtExceptionHandler();
        }

        // 0 means the first-use time has not been recorded yet, so it is set only once.
        if (Prefs.getInstance(mContext).getFirstTimeUsedApp() == 0) {
            Prefs.getInstance(mContext).setFirstTimeUsedApp();
        }

        // A count of 0 means the reminder was never scheduled. Scheduling it and then storing 1
        // keeps it to one schedule across launches; the two arguments are passed as given.
        if (Prefs.getInstance(mContext).getNumberPushNotify() == 0) {
            ReminderJobService.scheduleReminder(mContext, 135, 87000000L);
            Prefs.getInstance(mContext).setNumberPushNotify(1);
        }
    }

    /**
     * Each setter returns this for chaining, e.g.
     * manager.setMainActivityClass(A.class).setPremiumActivity(B.class).
     */
    public AppLockManager setActivityMessageSecurity(Class<? extends Activity> activityMessageSecurity) {
        this.activityMessageSecurity = activityMessageSecurity;
        return this;
    }

    public AppLockManager setActivityPassWManager(Class<? extends Activity> activityPassWManager) {
        this.activityPassWManager = activityPassWManager;
        return this;
    }

    public AppLockManager setActivityTheme(Class<? extends Activity> activityTheme) {
        this.activityTheme = activityTheme;
        return this;
    }

    public AppLockManager setAdFkLockScreenChange(AdFkLockLifecycle adFkLockLifecycle) {
        this.adFkLockScreenChange = adFkLockLifecycle;
        return this;
    }

    public AppLockManager setAdSettingLockLifecycle(AdSettingLockLifecycle adSettingLockLifecycle) {
        this.adSettingLockLifecycle = adSettingLockLifecycle;
        return this;
    }

    public AppLockManager setEnabledNotificationCleaner(boolean enabledNotificationCleaner) {
        isEnabledNotificationCleaner = enabledNotificationCleaner;
        return this;
    }

    public AppLockManager setIntrusderListener(IntrusderLifecycle intrusderListener) {
        this.intrusderListener = intrusderListener;
        return this;
    }

    public AppLockManager setMainActivityClass(Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        return this;
    }

    public AppLockManager setPremiumActivity(Class<? extends Activity> premiumActivity) {
        this.premiumActivity = premiumActivity;
        return this;
    }

    public AppLockManager setSplashActivityClass(Class<? extends Activity> activitySplash) {
        this.activitySplash = activitySplash;
        return this;
    }

    public AppLockManager setTokenAppValue(String tokenAppValue) {
        this.tokenAppValue = tokenAppValue;
        return this;
    }

    /**
     * Opens the intruder list only when the camera permission is granted and detection is enabled
     * in preferences; either one missing sends the user to the setup screen.
     */
    public void startIntruderActivity(Activity activity) {
        Intent intent;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && Prefs.getInstance(mContext).isEnabledDetectingIntruder()) {
            intent = new Intent(activity, IntruderListActivity.class);
        } else {
            intent = new Intent(activity, IntruderSetupActivity.class);
        }
        // NEW_TASK is added before starting, and the slide-in and fade-out transition is applied
        // after startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.from_right_in, android.R.anim.fade_out);
    }


    public void startThemesActivity(Context context) {
        // Relies on setActivityTheme having been called first, since the target class comes from
        // that field.
        Intent intent = new Intent(context, getActivityTheme());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Handles the theme-switch broadcast that onCreate registers in the main process.
     */
    public static class ThemeSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals(intent.getAction(), "applock_action_switch_theme")) {
                    // A missing extra gives -1 and is ignored. The theme is reloaded only when the
                    // id differs from the current one: current 2 with extra 2 does nothing, while
                    // extra 5 calls initTheme. initTheme receives only the context, so the new
                    // theme comes from ThemeManager's own state, not from this extra.
                    int intentThemeId = intent.getIntExtra("CurrentThemeId", -1);
                    if (intentThemeId >= 0) {
                        if (ThemeManager.instance().getTheme().getId() != intentThemeId) {
                            ThemeManager.instance().initTheme(context.getApplicationContext());
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed so a malformed broadcast cannot crash the
                // receiver.
                e.printStackTrace();
            }
        }
    }
}

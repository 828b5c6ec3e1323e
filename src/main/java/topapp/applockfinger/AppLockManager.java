/*
 * Central process-wide singleton for the app-lock feature: set up from a Context, it copies stored
 * settings into backup keys once, decides by process name what to start, and holds screen classes
 * and callbacks that chained setters store and other code reads back. onCreate runs the settings
 * copy in every process and returns early in the ":pinrecovery" process. Elsewhere it builds the
 * shared cached OkHttp client; the main process also loads the theme, starts LockService and
 * listens for theme-switch broadcasts, while ":pincore" only loads the theme. It installs a crash
 * handler that, for certain messages, starts RecoveryService and kills the process. Other methods
 * launch screens, watch the overlay permission through AppOpsManager, and prune the locked-apps
 * list on a background thread.
 */
package topapp.applockfinger;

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
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import topapp.applockfinger.callback.ActivityLifecycleCallback;
import topapp.applockfinger.callback.AdNativeScreenLoader;
import topapp.applockfinger.core.LockPackageManager;
import topapp.applockfinger.dialog.PermitDialog;
import topapp.applockfinger.features.intruder.IntruderListActivity;
import topapp.applockfinger.features.intruder.IntruderSetupActivity;
import topapp.applockfinger.features.lockscreen.fingerprint.CustomWallpaperActivity;
import topapp.applockfinger.features.lockscreen.fingerprint.FingerprintAuthHelper;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.services.LockService;
import topapp.applockfinger.services.RecoveryService;

import unnamed.PermissionChecker;
import unnamed.ThreadType;
import unnamed.ContextColors;
import unnamed.SingleTask;
import unnamed.ResultObserver;
import unnamed.TaskBody;
import unnamed.SchedulerFactory;
import unnamed.Disposable;

/**
 * Both init and instance create the shared object lazily, but only init runs onCreate, so code
 * that only calls instance gets configuration access without any process setup.
 */
public class AppLockManager {
    /**
     * Shared instance; onCreate also assigns it, so calling onCreate on a separately constructed
     * object replaces the one returned by init and instance.
     */
    private static AppLockManager myApp;

    /**
     * Runs onCreate on every call, not just the first, so a second call starts LockService again,
     * registers another ThemeSwitchReceiver and wraps the crash handler again.
     */
    public static AppLockManager init(Context context) {
        if (myApp == null) {
            myApp = new AppLockManager(context);
        }
        myApp.onCreate();
        return myApp;
    }

    /**
     * Static and null until onCreate reaches createHttpClient, so getHttpClient returns null in
     * the ":pinrecovery" process or before setup.
     */
    private static OkHttpClient okHttpClient = null;

    private void createHttpClient(String cacheDirName){
        // 10 * 1024 * 1024 = 10,485,760 bytes of response cache, kept in a subdirectory of the app
        // cache dir named by the caller ("httpCache" from onCreate).
        int cacheSize = 10 * 1024 * 1024;
        File cacheDirectory = new File(mContext.getCacheDir(), cacheDirName);
        Cache cache = new Cache(cacheDirectory, cacheSize);
        okHttpClient = new OkHttpClient.Builder().cache(cache).addInterceptor(new ExceptionWrapInterceptor()).build();
    }

    public static OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    /**
     * Returns the shared object without running onCreate; the context only matters on the first
     * call, and later arguments are ignored.
     */
    public static AppLockManager instance(Context context) {
        if (myApp == null) {
            myApp = new AppLockManager(context);
        }
        return myApp;
    }

    private Context mContext;

    public AppLockManager(Context context) {
        this.mContext = context;
    }

    private boolean isRepeatTheme = false;
    private String ulrTheme;
    private Class<? extends Activity> premiumActivity;
    private LogEventFirebaseListener logEventFirebaseListener;
    private Class<? extends Activity> activityAbout;
    private Class<? extends Activity> activityPassWManager;
    private String versionCode;
    private Class<? extends Activity> mainActivityClass;
    private ActivityLifecycleCallback activityLifecycleCallback;
    private AppOpsManager.OnOpChangedListener onOpChangedListener;

    /**
     * Clearing the field after unregistering is what lets initOpChangedListener register a fresh
     * listener later.
     */
    public void destroyOpChangedListener() {
        final AppOpsManager appOpsMgr = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsMgr != null) {
            if (onOpChangedListener != null) {
                appOpsMgr.stopWatchingMode(onOpChangedListener);
                onOpChangedListener = null;
            }
        }
    }

    /**
     * Returns null when the permission check already passes, so callers must check for null before
     * handing the result to initOpChangedListener.
     */
    public PermitDialog initPermitDialog(Activity activity) {
        if (!PermissionChecker.INSTANCE.checkPermissionGranted(activity)) {
            return new PermitDialog(activity);
        }
        return null;
    }

    /**
     * Registers at most one listener while the field is set; the watch covers all packages (null
     * package name), so the lambda filters to this app's own package and the overlay op.
     */
    public void initOpChangedListener(PermitDialog dialog) {
        if (onOpChangedListener == null) {
            onOpChangedListener = (op, packageName) -> {
                if (mContext.getPackageName().equals(packageName) && "android:system_alert_window".equals(op)) {
                    // On the first matching change the dialog's pending messages are cancelled,
                    // its stored overlay state is flipped rather than re-read from the system, the
                    // main screen is opened, and the listener unregisters itself, so it fires once
                    // per registration.
                    dialog.removeMessages();
                    dialog.setOverdrawGranted(!dialog.isOverdrawGranted());
                    PermitDialog.startMain(mContext);
                    destroyOpChangedListener();
                }
            };
            final AppOpsManager appOpsMgr = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            // If the service lookup returns null the listener stays in the field without being
            // registered, and later calls skip registration until destroyOpChangedListener clears
            // it.
            if (appOpsMgr != null)
                appOpsMgr.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, onOpChangedListener);

        }
    }

    private Class<? extends Activity> activityMessageSecurity;
    private AdNativeScreenLoader adNativeScreenLoader;

    /**
     * The settings copy runs before the process check, so it happens in every process, including
     * ":pinrecovery".
     */
    public void onCreate() {
        myApp = this;
        initDataSharedPreferences();
        // processName returns "" when the process is not found; then neither named branch below
        // matches, so only the HTTP client, the fingerprint check and the crash handler are set
        // up.
        String currentProcessName = processName();
        String pinRecoveryName = mContext.getPackageName() + ":pinrecovery";
        if (TextUtils.equals(pinRecoveryName, currentProcessName)) {
            return;
        }
        createHttpClient("httpCache");
        // True only in the main process, whose name equals the package name.
        boolean isAppInstructionMode = mContext.getPackageName().equals((processName()));
        if (isAppInstructionMode) {
            ThemeManager.instance().initTheme(mContext.getApplicationContext());
            // On API 26 and above a background start must use startForegroundService, and the
            // service then has to call startForeground within the system time limit.
            if (Build.VERSION.SDK_INT >= 26) {
                mContext.startForegroundService(new Intent(mContext.getApplicationContext(), LockService.class));
            } else {
                // On older versions startService can throw; the error is printed so the rest of
                // setup still runs.
                try{
                    mContext.startService(new Intent(mContext.getApplicationContext(), LockService.class));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The receiver reference is not kept, so nothing here can unregister it and it stays
            // registered for the life of the context.
            ThemeSwitchReceiver themeSwitchReceiver = new ThemeSwitchReceiver();
            mContext.registerReceiver(themeSwitchReceiver, new IntentFilter("topapp_applockfinger_action_switch_theme"));
        } else if (TextUtils.equals(mContext.getPackageName() + ":pincore", processName())) {
            ThemeManager.instance().initTheme(mContext.getApplicationContext());
        }
        // These two steps run in every process except ":pinrecovery", including one whose name
        // could not be found.
        FingerprintAuthHelper.instance(mContext).checkNeedPermission();
        handleUncaughtExceptionHandler();
    }

    /**
     * Receives event names from logEventFirebase; nothing is sent when no listener has been set.
     */
    public interface LogEventFirebaseListener {
        void logEvent(String eventName);
    }

    /**
     * Chains onto the handler that was installed before; if init runs again, the captured handler
     * is the earlier lambda, so the checks nest.
     */
    private void handleUncaughtExceptionHandler() {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Only the top-level message is tested, not causes. For example, an exception whose
            // message contains "Service.startForeground" leads to restartService, which starts
            // RecoveryService and kills the process.
            if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("Service.startForeground")) {
                restartService();
            } else if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("Canvas: trying to draw too large")) {
                restartService();
            } else if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("Package manager has died")) {
                restartService();
                // This is the only matched case that also forwards to the previous handler after
                // restartService.
                if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
            } else if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("IncompatibleClassChangeError")) {
                restartService();
            } else if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("TimeoutException")) {
                restartService();
            } else if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Inner class, so each instance holds a reference to the enclosing AppLockManager.
     */
    public class ThemeSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals(intent.getAction(), "topapp_applockfinger_action_switch_theme")) {
                    // A missing extra gives -1 and is ignored; for example, extra 3 while the
                    // current theme id is 5 reloads the theme, and extra 5 does nothing.
                    int preThemeId = intent.getIntExtra("CurrentThemeId", -1);
                    if (preThemeId >= 0) {
                        if (ThemeManager.instance().getTheme().getId() != preThemeId)
                            ThemeManager.instance().initTheme(context.getApplicationContext());
                    }
                }
            } catch (Exception e) {
                // Any failure while reloading is printed and swallowed so the broadcast never
                // crashes the process.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the old keys into "backup_" keys once. The guard flag is written last, so if the copy
     * is cut off midway it runs again in full on the next start, and a null store skips it without
     * setting the flag.
     */
    private void initDataSharedPreferences() {
        final MMKV preference = PrefsUtils.getInstance(mContext).getMmkvPref();
        if (preference != null && !preference.decodeBool("backup_copied_old", false)) {
            preference.encode("backup_locked_apps", preference.decodeString("pre_lockedApps", ""));
            preference.encode("backup_all_apps", preference.decodeString("k_pre_all_apps", ""));
            // Missing old keys fall back to the defaults given here, for example lock type 1 and,
            // on the next lines, lock delay 60000 ms and intruder count 3.
            preference.encode("backup_lock_type", preference.decodeInt("pre_lockMode_pin_pattern", 1));
            preference.encode("backup_lock_mode", preference.decodeInt("pre_lockMode", 0));
            preference.encode("backup_lock_delay", preference.decodeLong("pre_lockDelay", 60000L));
            preference.encode("backup_pattern_password", preference.decodeString("pre_lock_pattern_password", ""));
            preference.encode("backup_pin_password", preference.decodeString("pre_lock_pin_password", ""));
            preference.encode("backup_lock_install_app", preference.decodeBool("pre_lock_install_app", true));
            preference.encode("backup_preferences_vibrate", preference.decodeBool("preferences_vibrate", false));
            preference.encode("backup_prefs_start_count", preference.decodeInt("preferenceStartCount", 0));
            preference.encode("backup_prefs_theme_pin_id", preference.decodeInt("preferences_theme_pin_id", 0));
            preference.encode("backup_prefs_theme_pattern_id", preference.decodeInt("preferences_theme_pattern_id", 2));
            preference.encode("backup_prefs_instealth_mode", preference.decodeBool("preferences_InStealthMode", false));
            preference.encode("backup_random_keyboard", preference.decodeBool("pre_random_keyboard", false));
            preference.encode("backup_enable_fingerprint", preference.decodeBool("pre_enable_fingerprint", true));
            preference.encode("backup_enable_lockscreen", preference.decodeBool("preferences_enable_lockscreen", false));
            preference.encode("backup_lockscreen_password", preference.decodeBool("pre_lockscreen_password", false));
            preference.encode("backup_lockscreen_show_permission", preference.decodeBool("preferences_lockscreen_show_permission", false));
            preference.encode("backup_theme_count_notify", preference.decodeInt("backup_theme_count_notify", 0));
            preference.encode("backup_lockscreen_wp_index", preference.decodeInt("pre_lockScreen_wallpaper_index", 0));
            preference.encode("backup_lucky_num", preference.decodeString("pre_lucky_num", ""));
            preference.encode("backup_prefs_permit_autorun", preference.decodeBool("preferences_permit_autoRun", false));
            preference.encode("backup_pre_locked_recent", preference.decodeBool("pre_locked_recent", false));
            preference.encode("backup_prefs_async_time", preference.decodeLong("pre_async_time", 0L));
            preference.encode("backup_pre_billing_check", preference.decodeLong("pre_billing_check", 0L));
            preference.encode("backup_pre_enable_intruder", preference.decodeBool("pre_enable_intruder", false));
            preference.encode("backup_pre_intruder_count", preference.decodeInt("pre_intruder_count", 3));
            preference.encode("backup_onoff_fake_screen", preference.decodeBool("k_on_off_fake_screen", false));
            preference.encode("backup_fake_screen_active", preference.decodeString("k_fake_screen_active", ""));
            preference.encode("backup_position_picture_fake", preference.decodeInt("k_position_picture_fake", 0));
            preference.encode("backup_lock_screen_protected", preference.decodeBool("k_lock_screen_protected", false));
            preference.encode("backup_permission_start_in_bg", preference.decodeBool("k_accept_permission_start_in_bg", false));
            preference.encode("backup_first_hint_media_vault", preference.decodeBool("k_show_first_hint_media_vault", false));
            preference.encode("backup_copied_old", true);
        }
    }

    /**
     * Finds this process's name by matching its pid in the running-process list; returns "" if the
     * service is unavailable, the list is null or empty, or no entry matches.
     */
    private String processName() {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) return "";
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null || processInfoList.size() == 0) return "";

        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    /**
     * The recovery service is started before the kill so the start request is sent while the
     * process is still alive; on API 26 and above it must be a foreground start.
     */
    private void restartService() {
        if (Build.VERSION.SDK_INT >= 26) {
            mContext.startForegroundService(new Intent(mContext.getApplicationContext(), RecoveryService.class));
        } else {
            mContext.startService(new Intent(mContext.getApplicationContext(), RecoveryService.class));
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Debounce flag for openPremiumActivity, reset 1000 ms after each accepted tap.
     */
    private boolean isClickable = true;
    private ThemeActivityAppLock.OnChangeThemeSuccessListener onChangeThemeSuccessListener;

    /**
     * This setter and the ones below return this so configuration can be chained after init or
     * instance.
     */
    public AppLockManager setPremiumActivity(Class<? extends Activity> premiumActivity) {
        this.premiumActivity = premiumActivity;
        return this;
    }

    public AppLockManager setRepeatTheme(boolean repeatTheme) {
        isRepeatTheme = repeatTheme;
        return this;
    }

    public AppLockManager setLogEventFirebaseListener(LogEventFirebaseListener logEventFirebaseListener) {
        this.logEventFirebaseListener = logEventFirebaseListener;
        return this;
    }

    public boolean isRepeatTheme() {
        return isRepeatTheme;
    }

    public String getUlrTheme() {
        return ulrTheme;
    }

    public AppLockManager setUlrTheme(String ulrTheme) {
        this.ulrTheme = ulrTheme;
        return this;
    }

    public void logEventFirebase(String event) {
        if (logEventFirebaseListener != null) logEventFirebaseListener.logEvent(event);
    }

    public AppLockManager setActivityAbout(Class<? extends Activity> activityAbout) {
        this.activityAbout = activityAbout;
        return this;
    }

    public Class<? extends Activity> getActivityAbout() {
        return activityAbout;
    }

    public AppLockManager setActivityPassWManager(Class<? extends Activity> activityPassWManager) {
        this.activityPassWManager = activityPassWManager;
        return this;
    }

    public Class<? extends Activity> getActivityPassWManager() {
        return activityPassWManager;
    }

    /**
     * Reads the default SharedPreferences, not the MMKV store used elsewhere; a missing key or any
     * exception yields false.
     */
    public boolean isUserActivePremium() {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean isPremium = sp.getBoolean("app_premium_active_key", false);
            return isPremium;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public AppLockManager setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public AppLockManager setMainActivityClass(Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        return this;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public AppLockManager setActivityLifecycleCallback(ActivityLifecycleCallback activityLifecycleCallback) {
        this.activityLifecycleCallback = activityLifecycleCallback;
        return this;
    }

    public ActivityLifecycleCallback getActivityLifecycleCallback() {
        return activityLifecycleCallback;
    }

    public void startCustomWallPaperActivity(Activity activity) {
        Intent customWallpaperActivity = new Intent(activity, CustomWallpaperActivity.class);
        customWallpaperActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Request code 101; the calling activity's onActivityResult must check for 101 to pick up
        // the result.
        activity.startActivityForResult(customWallpaperActivity, 101);
    }

    public void startIntruderActivity(Activity activity) {
        Intent intruderActivity;
        // The list screen opens only when the camera permission is granted and intruder detection
        // is enabled; if either is missing the setup screen opens instead.
        if (ContextColors.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && PrefsUtils.getInstance(mContext).isEnabledDetectingIntruder()) {
            intruderActivity = new Intent(activity, IntruderListActivity.class);
        } else {
            intruderActivity = new Intent(activity, IntruderSetupActivity.class);
        }
        intruderActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intruderActivity);
        // Replaces the default transition with a slide in from the right and a fade out of the
        // current screen.
        activity.overridePendingTransition(R.anim.from_right_in, android.R.anim.fade_out);
    }

    public Class<? extends Activity> getActivityMessageSecurity() {
        return activityMessageSecurity;
    }

    public AppLockManager setActivityMessageSecurity(Class<? extends Activity> activityMessageSecurity) {
        this.activityMessageSecurity = activityMessageSecurity;
        return this;
    }

    public AppLockManager setAdNativeScreenLoader(AdNativeScreenLoader adNativeScreenLoader) {
        this.adNativeScreenLoader = adNativeScreenLoader;
        return this;
    }

    public AdNativeScreenLoader getAdNativeScreenLoader() {
        return adNativeScreenLoader;
    }

    /**
     * Does nothing when no premium screen is set or a tap was accepted less than a second ago; for
     * example, taps at 0 ms and 300 ms open once, and a tap at 1200 ms opens again.
     */
    public void openPremiumActivity() {
        if (premiumActivity == null) {
            return;
        }
        if (!isClickable) {
            return;
        }
        isClickable = false;
        try {
            handler.postDelayed(() -> isClickable = true, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            // If posting the reset fails, the flag is restored at once so the button cannot stay
            // disabled.
            isClickable = true;
        }
        Intent intent = new Intent(mContext, premiumActivity);
        // NEW_TASK is needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Created with the main looper, so construction works on any thread; field initializers run
     * before the constructor body, so it is ready for openPremiumActivity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppLockManager setOnChangeThemeSuccessListener(ThemeActivityAppLock.OnChangeThemeSuccessListener onChangeThemeSuccessListener) {
        this.onChangeThemeSuccessListener = onChangeThemeSuccessListener;
        return this;
    }

    public ThemeActivityAppLock.OnChangeThemeSuccessListener getOnChangeThemeSuccessListener() {
        return onChangeThemeSuccessListener;
    }

    /**
     * Returns this so the call can be chained with the setters.
     */
    public AppLockManager startSetupPassWordAppLock() {
        Intent setupPasswordActivityAppLock = new Intent(mContext, SetupPasswordActivityAppLock.class);
        setupPasswordActivityAppLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(setupPasswordActivityAppLock);
        return this;
    }

    public void startThemesActivity() {
        // Opens the password setup screen, not a separate themes screen; the
        // "start_theme_from_lock_screen" extra is what tells that screen to show themes.
        Intent themesActivityAppLock = new Intent(mContext, SetupPasswordActivityAppLock.class);
        themesActivityAppLock.putExtra("start_theme_from_lock_screen", true);
        themesActivityAppLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(themesActivityAppLock);
    }

    public String getTokenAppValue() {
        Context context = mContext;
        String tokenApp = "";
        try {
            // Token is supplied by a class looked up at runtime; empty when it is absent
            @SuppressLint("PrivateApi") Method method = Class.forName("app.decrypt.Security").getDeclaredMethod("append", Context.class);
            tokenApp = (String) method.invoke(null, context);
            // A null result makes replace throw, which the catch below also turns into "".
            tokenApp = tokenApp.replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
            tokenApp = "";
        }
        return tokenApp;
    }

    // Rethrows any non-IO failure as an IOException so OkHttp reports it through its normal error path
    public static class ExceptionWrapInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            try {
                return chain.proceed(chain.request());
            } catch (Throwable t) {
                // IOExceptions pass through unchanged, so OkHttp's own handling of cancellations
                // and network failures keeps its type; runtime exceptions and errors become
                // IOExceptions and reach the call's failure path instead of propagating out of the
                // call.
                if (t instanceof IOException) {
                    throw t;
                }
                throw new IOException(t);
            }
        }
    }

    /**
     * Runs on a background thread; the result is delivered on the scheduler from SchedulerFactory,
     * but the observer ignores it, so only the side effects matter.
     */
    public void initApplockDataSplash() {
        TaskBody task = (emitter) -> {
            // This runs outside the try below, so an exception here skips both the pruning and the
            // success emit.
            int count = LockPackageManager.listAppInfoPrefs(mContext);
            try {
                String packageName;
                PackageManager packageManager;
                PackageInfo packageInfo;
                ApplicationInfo applicationInfo;
                HashSet<String> lockedApps = PrefsUtils.getInstance(mContext).lockedApps();
                // Despite its name, this set collects the packages to keep, and it replaces the
                // stored list.
                HashSet<String> removeLockedApps = new HashSet<>();
                // The recent-apps entry is not an installed package, so its lookup below would
                // fail; it is added up front so it survives pruning.
                if (lockedApps.contains("applocksecurity.recentapps")) {
                    removeLockedApps.add("applocksecurity.recentapps");
                }
                // Keep only locked apps that are still installed and enabled
                for (Iterator<String> iterator = lockedApps.iterator(); iterator.hasNext(); ) {
                    try {
                        packageName = iterator.next();
                        packageManager = mContext.getPackageManager();
                        // Lookup of an uninstalled package throws and is caught per item, so one
                        // missing package does not stop the loop; for example {com.a installed and
                        // enabled, com.b uninstalled, applocksecurity.recentapps} is saved as
                        // {com.a, applocksecurity.recentapps}.
                        packageInfo = packageManager.getPackageInfo(packageName, 0);
                        applicationInfo = mContext.getPackageManager().getApplicationInfo(packageName, 0);
                        // Installed but disabled apps are left out too.
                        if (packageInfo != null && applicationInfo.enabled)
                            removeLockedApps.add(packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Not reached if the outer block throws, for example when the locked-apps set is
                // null, so the stored list is then left unchanged.
                PrefsUtils.getInstance(mContext).setLockedApps(removeLockedApps);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((SingleTask.Emitter) emitter).onSuccess(count);
        };
        SingleTask<Integer> singleTask = new SingleTask<>(task);
        singleTask.subscribeOn(ThreadType.BACKGROUND)
                .observeOn(SchedulerFactory.create())
                .subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer value) {
                    }

                    @Override
                    public void onSubscribe(Disposable swipeChoice) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

}

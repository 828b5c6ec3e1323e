package securitylock.fingerlock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;
import static securitylock.fingerlock.LockInput.storePassword;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import com.pinpatternlock.applock.fingerprintunlock.R;

import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.features.intruder.data.IntruderProvider;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.services.LockService;

/**
 * A phone with two installed apps on which the app has been opened, so its lock service runs; the
 * shadow UsageStatsManager plays the phone's usage records that tell the service which app is in
 * front.
 */
abstract class LockedPhone {

    static final String MAPS = "com.example.maps";
    static final String CHAT = "com.example.chat";
    static final String SETTINGS = "com.android.settings";

    final AppHost host = new AppHost();
    Application app;
    Drawable mapsIcon;
    Drawable chatIcon;
    LockService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The phone's shared storage, which Environment.isExternalStorageManager() looks at.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new process: no intruder capture is waiting to be shown.
        IntruderProvider.providerFlag = 0;
        mapsIcon = AppHost.install(MAPS, Color.RED);
        chatIcon = AppHost.install(CHAT, Color.BLUE);
    }

    /** The app's process ends with the test: its lock service stops watching the phone. */
    @After
    public void tearDown() {
        if (service != null) {
            service.stopMonitor();
        }
    }

    /** A fingerprint sensor with one enrolled finger, and a secure keyguard; returns the sensor. */
    ShadowFingerprintManager enrollFinger() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // A new process: the helper is made again for this phone, and checks it as the app's
        // start does (AppLockManager.onCreate).
        ReflectionHelpers.setStaticField(FingerprintAuthHelper.class, "fingerprintAuthHelper", null);
        FingerprintAuthHelper.instance(app).checkNeedPermission();
        return sensor;
    }

    /**
     * The user has bought premium on Play (the test's own purchase in the billing stand-in), which
     * the app finds when it starts.
     */
    void buyPremium() {
        BillingClient.addPurchase(app, "one_time_purchase_new", BillingClient.SkuType.INAPP);
    }

    /** Stores the password and the locked apps, then opens the app, which starts the lock service. */
    void openApp(int lockType, String password, String... locked) throws Exception {
        storePassword(lockType, password, "2468");
        Prefs.getInstance(app).setFirstSetupPasswordSuccess();
        Prefs.getInstance(app).setLockedApps(new HashSet<>(Arrays.asList(locked)));
        host.launch();
        host.idle(5000);
        service = host.startService(LockService.class);
    }

    /** A PIN user opens the app and unlocks it into the main screen. */
    MainActivity openMain() throws Exception {
        openApp(0, "1357", MAPS);
        enterPin(host.current.findViewById(R.id.pinView), "1357");
        return (MainActivity) host.idle(100);
    }

    /** Taps a view of the main screen (a Home tile, a Tools row) and opens the screen it starts. */
    <T extends Activity> T openFrom(MainActivity main, int view, Class<T> screen) throws Exception {
        main.findViewById(view).performClick();
        pause(20);
        return screen.cast(host.start(nextStarted(screen)));
    }

    /** The phone brings the app to the front, as its usage records tell. */
    void foreground(String packageName) {
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The service looks every 200 ms; then it acts on what it saw.
        for (int i = 0; i < 250 && !packageName.equals(service.currentPackage); i++) {
            pause(20);
        }
        pause(20);
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    boolean overlayShown() {
        return service.lockWindow != null && service.lockWindow.rootLayout.isAttachedToWindow();
    }

    View overlay() {
        assertTrue("no lock overlay", overlayShown());
        return service.lockWindow.rootLayout;
    }

    /** The next activity the app started of the given class, skipping the others. */
    Intent nextStarted(Class<? extends Activity> type) {
        Intent started = shadowOf(app).getNextStartedActivity();
        while (started != null && !type.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no " + type.getSimpleName(), started);
        return started;
    }
}

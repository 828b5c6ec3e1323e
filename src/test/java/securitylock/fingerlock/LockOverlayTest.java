package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.drawPattern;
import static securitylock.fingerlock.LockInput.enterPin;
import static securitylock.fingerlock.LockInput.storePassword;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import app.main.AppHost;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.lockscreen.fingerprint.FkFingerprintActivity;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.services.LockService;
import unnamed.AdManager;
import unnamed.PremiumManager;

/**
 * The lock service: once the app has been opened it watches which app is in front (the shadow
 * UsageStatsManager plays the phone's usage records) and covers a locked app with the lock view.
 */
@RunWith(RobolectricTestRunner.class)
public class LockOverlayTest extends LockedPhone {

    /** Opens the locked app with its PIN, goes to another app and back: is it covered again? */
    private boolean coveredAgainAfterUnlock() {
        foreground(MAPS);
        enterPin(overlay(), "1357");
        pause(200);
        assertFalse(overlayShown());
        foreground(CHAT);
        foreground(MAPS);
        return overlayShown();
    }

    // A locked app in front is covered; a wrong PIN is refused and counted, the right one
    // uncovers it. An app that isn't locked is left alone, and the locked one is covered again
    // each time it comes back (lock mode "every time").
    @Test
    public void lockedAppIsCoveredUntilTheRightPin() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Prefs.getInstance(app).enabledDetectingIntruder(true);
        openApp(0, "1357", MAPS);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.service_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        foreground(CHAT);
        assertFalse(overlayShown());
        foreground(MAPS);
        View overlay = overlay();
        assertSame(mapsIcon, ((ImageView) overlay.findViewById(R.id.iv_app_icon_big)).getDrawable());

        enterPin(overlay, "0000");
        pause(200);
        assertTrue(overlayShown());
        assertEquals(1, service.lockWindow.failCount);
        enterPin(overlay, "1357");
        pause(200);
        assertFalse(overlayShown());
        foreground(CHAT);
        assertFalse(overlayShown());
        foreground(MAPS);
        assertTrue(overlayShown());
    }

    // A locked app brought to the front straight from another covered one is covered too, with
    // its own icon, and its PIN uncovers it.
    @Test
    public void lockedAppStraightFromAnotherCoveredOneIsCovered() throws Exception {
        openApp(0, "1357", MAPS, CHAT);
        foreground(MAPS);
        overlay();
        foreground(CHAT);
        View overlay = overlay();
        assertSame(chatIcon, ((ImageView) overlay.findViewById(R.id.iv_app_icon_big)).getDrawable());
        enterPin(overlay, "1357");
        pause(200);
        assertFalse(overlayShown());
    }

    // After a wrong PIN the overlay offers "forgot": the master code there opens the change of
    // password, and the overlay gives way to it.
    @Test
    public void masterCodeOnOverlayOpensChangePassword() throws Exception {
        openApp(0, "1357", MAPS);
        foreground(MAPS);
        View overlay = overlay();
        assertEquals(View.INVISIBLE, overlay.findViewById(R.id.tv_forget_psw).getVisibility());
        enterPin(overlay, "0000");
        pause(200);
        View forgot = overlay.findViewById(R.id.tv_forget_psw);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        ((EditText) overlay.findViewById(R.id.et_lucky_number)).setText("2468");
        overlay.findViewById(R.id.bt_accept).performClick();

        Intent change = nextStarted(ChangePasswordActivity.class);
        assertTrue(change.getBooleanExtra("applock_action_setConfirmIgnore", false));
        foreground(app.getPackageName());
        assertFalse(overlayShown());
    }

    // A pattern user draws the pattern on the overlay: a wrong one keeps it, the stored one opens.
    @Test
    public void patternUserUnlocksWithPattern() throws Exception {
        openApp(1, "0125", MAPS);
        foreground(MAPS);
        overlay();
        drawPattern(service.lockWindow.patternView, 0, 1, 2, 4);
        pause(200);
        assertTrue(overlayShown());
        drawPattern(service.lockWindow.patternView, 0, 1, 2, 5);
        pause(200);
        assertFalse(overlayShown());
    }

    // Lock mode "after a delay": an app unlocked within the delay opens again without the lock.
    @Test
    public void delayModeDoesNotRelockWithinDelay() throws Exception {
        Prefs.getInstance(app).setLockMode(2);
        Prefs.getInstance(app).setLockDelay(60000L);
        openApp(0, "1357", MAPS);
        assertFalse(coveredAgainAfterUnlock());
    }

    // Lock mode "after the screen goes off": an unlocked app stays open until the screen has been
    // off once.
    @Test
    public void screenOffModeRelocksAfterScreenOff() throws Exception {
        Prefs.getInstance(app).setLockMode(1);
        openApp(0, "1357", MAPS);
        assertFalse(coveredAgainAfterUnlock());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        foreground(CHAT);
        foreground(MAPS);
        assertTrue(overlayShown());
    }

    // With "recent apps" locked, opening the recent apps list covers it with the lock view; the
    // home key takes the cover away.
    @Test
    public void recentAppsListIsLocked() throws Exception {
        openApp(0, "1357", "applocksecurity.recentapps");
        foreground(CHAT);
        assertFalse(overlayShown());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        pause(50);
        overlay();
        assertTrue(service.lockWindow.showingRecentApps);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        pause(50);
        assertFalse(overlayShown());
    }

    // A running flash deal shows its banner on the overlay for an unpaid user, not for a paid one.
    @Test
    public void saleBannerShowsForUnpaidUsers() throws Exception {
        // Third day of use, today already counted: the 30% deal runs, started now.
        AdManager.getInstance().store.preferences.edit()
                .putInt("day_of_month", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                .putInt("daily_count", 3)
                .putBoolean("is_flash_sale_enable", true)
                .putLong("last_show_time", System.currentTimeMillis())
                .commit();
        openApp(0, "1357", MAPS);
        foreground(MAPS);
        View banner = overlay().findViewById(R.id.sale_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        enterPin(overlay(), "1357");
        pause(200);

        PremiumManager.instance.setPremium(true);
        foreground(CHAT);
        foreground(MAPS);
        assertEquals(View.GONE, overlay().findViewById(R.id.sale_container).getVisibility());
    }

    /** Fingerprint unlock on, a finger enrolled, and Maps locked and brought to the front. */
    private ShadowFingerprintManager lockMapsWithFingerprint() throws Exception {
        ShadowFingerprintManager sensor = enrollFinger();
        Prefs.getInstance(app).enabledFingerPrint(true);
        openApp(0, "1357", MAPS);
        foreground(MAPS);
        overlay();
        return sensor;
    }

    // With fingerprint unlock on and a finger enrolled, the overlay also listens to the sensor:
    // a finger that doesn't match keeps the lock, a matching one unlocks.
    @Test
    public void fingerprintUnlocks() throws Exception {
        ShadowFingerprintManager sensor = lockMapsWithFingerprint();
        Activity fingerprint = host.start(nextStarted(FkFingerprintActivity.class));

        sensor.authenticationFails();
        pause(50);
        assertTrue(overlayShown());
        sensor.authenticationSucceeds();
        pause(50);
        assertFalse(overlayShown());
        assertTrue(fingerprint.isFinishing());
    }

    // A lock service that the system destroyed stops watching: a locked app opened afterwards
    // isn't acted on by it.
    @Test
    public void destroyedServiceStopsWatching() throws Exception {
        openApp(0, "1357", MAPS);
        service.onDestroy();
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent(MAPS, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        pause(1000);
        assertFalse(MAPS.equals(service.currentPackage));
    }

    // The fingerprint screen of an earlier lock, destroyed only once the next lock's screen is up,
    // leaves that screen its listener: it scans again when it comes back to the front.
    @Test
    public void fingerprintScreenOfTheNextLockKeepsScanning() throws Exception {
        ShadowFingerprintManager sensor = lockMapsWithFingerprint();
        ActivityController<FkFingerprintActivity> first =
                Robolectric.buildActivity(FkFingerprintActivity.class, nextStarted(FkFingerprintActivity.class)).setup();
        enterPin(overlay(), "1357");
        pause(200);
        assertTrue(first.get().isFinishing());

        foreground(CHAT);
        foreground(MAPS);
        overlay();
        Activity next = host.start(nextStarted(FkFingerprintActivity.class));
        first.pause().stop().destroy();
        host.resume(next);
        sensor.authenticationSucceeds();
        pause(50);
        assertFalse(overlayShown());
    }

    // From Android 10 the system's Settings are locked in a screen of the app's own rather than
    // under an overlay; the right PIN there lets the user in.
    @Test
    public void settingsAreLockedInTheirOwnScreen() throws Exception {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = SETTINGS;
        settings.activityInfo.name = SETTINGS + ".Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        AppHost.install(SETTINGS, Color.GRAY);
        openApp(0, "1357", SETTINGS);

        foreground(SETTINGS);
        // The lock screen opens 300 ms after Settings came to the front.
        pause(400);
        assertFalse(overlayShown());
        Intent started = nextStarted(LockWindowActivity.class);
        assertEquals(SETTINGS, started.getStringExtra("current_package_name_lock_window"));
        LockWindowActivity lock = (LockWindowActivity) host.start(started);
        enterPin(lock.findViewById(R.id.view_lock_window), "0000");
        pause(200);
        assertFalse(lock.isFinishing());
        enterPin(lock.findViewById(R.id.view_lock_window), "1357");
        pause(200);
        assertTrue(lock.isFinishing());
    }

}

package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;
import static securitylock.fingerlock.LockInput.storePassword;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import app.activityimpl.AppListActivityAppLock;
import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.core.rom.impl.IRom;
import securitylock.fingerlock.dialog.PermitDialog;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.services.LockService;
import unnamed.RomProvider;
import unnamed.XiaomiAutoStartPermission;

/** Choosing the apps to lock from Home's icon row, and the permission wizard of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    private static final String MAPS = "com.example.maps";
    private static final String MAIL = "com.example.mail";

    private final AppHost host = new AppHost();
    private Application app;
    private LockService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        storePassword(0, "1357", "2468");
        Prefs.getInstance(app).setFirstSetupPasswordSuccess();
        AppHost.installLauncherApp(MAPS, "Maps");
        AppHost.installLauncherApp(MAIL, "Mail");
    }

    /** The app's process ends with the test: its lock service stops watching the phone. */
    @After
    public void tearDown() {
        if (service != null) {
            service.stopMonitor();
        }
    }


    /** Opens the app as the user does: launcher, splash, the unlock screen, then the main screen. */
    private MainActivity openMain() throws Exception {
        host.launch();
        enterPin(host.idle(5000).findViewById(R.id.pinView), "1357");
        return (MainActivity) host.idle(100);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the app list from Home's lock animation and waits until it has loaded the apps. */
    private AppListActivityAppLock openList(MainActivity main) throws Exception {
        main.findViewById(R.id.lv_anim_home).performClick();
        idle();
        AppListActivityAppLock list = (AppListActivityAppLock) host.start(shadowOf(main).getNextStartedActivity());
        for (int i = 0; i < 200 && !list.dataLoaded; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(list.dataLoaded);
        idle();
        return list;
    }

    private static View row(AppListActivityAppLock list, String label) {
        RecyclerView apps = list.findViewById(R.id.rv_apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View row = apps.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.tv_app_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void tick(AppListActivityAppLock list, String label) {
        row(list, label).findViewById(R.id.rl_view_item).performClick();
    }

    /** Leaves the list with back, and hands its result to the main screen. */
    private void leave(AppListActivityAppLock list, MainActivity main) {
        list.onBackPressed();
        idle();
        assertTrue(list.isFinishing());
        host.returnResult(main);
        idle();
    }

    /** The locked set without the " " that the app stores for an empty one. */
    private static Set<String> apps(Set<String> locked) {
        Set<String> apps = new HashSet<>(locked);
        apps.remove(" ");
        return apps;
    }

    private static String count(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_num_protected_app)).getText().toString();
    }

    // Ticking two apps locks them: the set is stored, the lock service gets it, Home counts 2.
    // Unticking one of them leaves 1.
    @Test
    public void tickedAppsAreLockedAndCounted() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = openMain();
        service = host.startService(LockService.class);
        assertEquals("0", count(main));

        AppListActivityAppLock list = openList(main);
        tick(list, "Maps");
        tick(list, "Mail");
        leave(list, main);
        assertEquals("2", count(main));
        // The list stores the set in the background.
        AppHost.await(() -> apps(Prefs.getInstance(app).lockedApps()).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList(MAPS, MAIL)), apps(Prefs.getInstance(app).lockedApps()));
        assertEquals(new HashSet<>(Arrays.asList(MAPS, MAIL)), apps(service.lockedApps));

        list = openList(main);
        assertTrue(((CheckBox) row(list, "Maps").findViewById(R.id.cb_item_check)).isChecked());
        tick(list, "Maps");
        leave(list, main);
        assertEquals("1", count(main));
        AppHost.await(() -> apps(Prefs.getInstance(app).lockedApps()).size() == 1);
        assertEquals(new HashSet<>(Arrays.asList(MAIL)), apps(Prefs.getInstance(app).lockedApps()));
        assertEquals(new HashSet<>(Arrays.asList(MAIL)), apps(service.lockedApps));
    }

    // Without usage access and the right to draw over other apps, the main screen asks for both:
    // each switch opens its system screen, the wizard comes back to the main screen once that
    // right is given, and closes when nothing is missing.
    @Test
    public void permitWizardAsksForUsageAccessAndOverlay() throws Exception {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = openMain();
        PermitDialog wizard = main.permitDialog;
        assertTrue(wizard.isShowing());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.ll_usage).getVisibility());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.ll_overdraw).getVisibility());
        assertEquals(View.GONE, wizard.findViewById(R.id.ll_autoRun).getVisibility());

        wizard.findViewById(R.id.sc_app_usage).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertBackToMain();
        host.resume(main);
        assertTrue(wizard.isShowing());

        wizard.findViewById(R.id.sc_overdraw).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        assertBackToMain();
        host.resume(main);
        assertFalse(wizard.isShowing());
        assertNull(main.permitDialog);
    }

    private void assertBackToMain() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(new ComponentName(app, MainActivity.class), back.getComponent());
    }

    // On a ROM with its own auto-start setting, the wizard's third switch opens that vendor's
    // screen; the wizard closes once the setting is recorded.
    @Test
    public void permitWizardOpensVendorAutoStart() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        IRom stock = RomProvider.rom;
        RomProvider.rom = new XiaomiAutoStartPermission();
        try {
            MainActivity main = openMain();
            PermitDialog wizard = main.permitDialog;
            assertEquals(View.VISIBLE, wizard.findViewById(R.id.ll_autoRun).getVisibility());
            wizard.findViewById(R.id.sc_auto_run).performClick();
            Intent vendor = shadowOf(main).getNextStartedActivity();
            assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                    vendor.getComponent());
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(wizard.isShowing());
        } finally {
            RomProvider.rom = stock;
        }
    }
}

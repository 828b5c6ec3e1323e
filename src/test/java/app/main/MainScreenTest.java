package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activityimpl.AppListActivityAppLock;
import app.activityimpl.IFkLockScreenManagerActivity;
import app.activityimpl.IMessageRecommendAppsActivity;
import app.activityimpl.LockScreenSettingActivityAppLock;
import app.activityimpl.MediaVaultActivity;
import app.activityimpl.ReplaceIconAppActivity;
import app.theme.ThemeActivity;
import app.update.AboutActivity;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.features.intruder.IntruderListActivity;
import securitylock.fingerlock.features.intruder.IntruderSetupActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;
import unnamed.HomeFragment;
import unnamed.ToolsFragment;

/**
 * The main screen, reached after unlock: the Home tab's locked-app count and icons, its tiles, the
 * bottom navigation and the Tools tab's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String MAPS = "com.example.maps";
    private static final String MAIL = "com.example.mail";
    private static final String CHAT = "com.example.chat";
    private static final String NEWS = "com.example.news";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The phone's shared storage, which Environment.isExternalStorageManager() looks at.
        ShadowEnvironment.addExternalDir("sdcard");
        // Locked apps are read in an AsyncTask; run it in place so the icons are there once the
        // main looper has run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A pattern stored as first-run setup stores it.
        Prefs prefs = Prefs.getInstance(app);
        prefs.setPatternPassword(AppUtils.md5Hex("1235"));
        prefs.setLockType(1);
        prefs.setFirstSetupPasswordSuccess();
    }

    private static Drawable install(String packageName, int color) {
        return AppHost.install(packageName, color);
    }

    private MainActivity startMain() throws Exception {
        MainActivity main = (MainActivity) new AppHost().start(new Intent(app, MainActivity.class));
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View view(Fragment fragment, int id) {
        View view = fragment.requireView().findViewById(id);
        assertNotNull(fragment.getResources().getResourceEntryName(id), view);
        return view;
    }

    /** The icons the row of locked apps shows, once a frame has laid it out. */
    private static List<Drawable> icons(HomeFragment home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView row = (RecyclerView) view(home, R.id.rv_app_protected);
        List<Drawable> shown = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            shown.add(((ImageView) row.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable());
        }
        return shown;
    }

    private static boolean isAddIcon(Drawable icon) {
        return shadowOf(icon).getCreatedFromResId() == R.drawable.o2;
    }

    private static String count(HomeFragment home) {
        return ((TextView) view(home, R.id.tv_num_protected_app)).getText().toString();
    }

    /** Clicks the view, runs the main looper, and returns the next activity started, or fails. */
    private static Intent clickStarts(Activity activity, View view, Class<? extends Activity> target) {
        assertTrue("hidden: " + target.getSimpleName(), view.isShown());
        view.performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started for " + target.getSimpleName(), started);
        assertEquals(new ComponentName(activity, target), started.getComponent());
        return started;
    }

    /**
     * The request code a fragment passed to startActivityForResult: the fragment manager keeps it
     * while the result is outstanding (the activity itself sees the result registry's own code).
     */
    private static int lastFragmentRequestCode(FragmentManager manager) throws Exception {
        Field field = FragmentManager.class.getDeclaredField("mLaunchedFragments");
        field.setAccessible(true);
        Object info = ((ArrayDeque<?>) field.get(manager)).peekLast();
        Field code = info.getClass().getDeclaredField("mRequestCode");
        code.setAccessible(true);
        return code.getInt(info);
    }

    // Each Home tile opens its screen; the lock animation and the icon row open the app list
    // under request 1996.
    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        install(MAPS, Color.RED);
        Prefs.getInstance(app).setLockedApps(new HashSet<>(Arrays.asList(MAPS)));
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);

        // No camera permission yet: the intruder tile opens the intruder setup.
        clickStarts(main, view(home, R.id.view_intruder_selfie), IntruderSetupActivity.class);
        clickStarts(main, view(home, R.id.view_message_security), IMessageRecommendAppsActivity.class);
        clickStarts(main, view(home, R.id.view_media_vault), MediaVaultActivity.class);
        clickStarts(main, view(home, R.id.view_fake_lock), IFkLockScreenManagerActivity.class);

        clickStarts(main, view(home, R.id.lv_anim_home), AppListActivityAppLock.class);
        assertEquals(1996, lastFragmentRequestCode(main.getSupportFragmentManager()));
        icons(home);
        RecyclerView row = (RecyclerView) view(home, R.id.rv_app_protected);
        clickStarts(main, row.getChildAt(0), AppListActivityAppLock.class);
        assertEquals(1996, lastFragmentRequestCode(main.getSupportFragmentManager()));
    }

    // The bottom navigation shows the Tools tab, and each of its rows opens its screen.
    @Test
    public void toolsTabRowsOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        main.bottomNavigationView.findViewById(R.id.tab_tools).performClick();
        idle();
        assertEquals(View.VISIBLE, main.fragmentTools.getVisibility());
        assertEquals(View.GONE, main.fragmentHome.getVisibility());
        ToolsFragment tools = fragment(main, ToolsFragment.class);
        FragmentManager manager = main.getSupportFragmentManager();

        clickStarts(main, view(tools, R.id.ll_app_setting), SettingActivity.class);
        assertEquals(10001, lastFragmentRequestCode(manager));
        clickStarts(main, view(tools, R.id.featFakeIconContainer), ReplaceIconAppActivity.class);
        clickStarts(main, view(tools, R.id.featSafeLockscreen), LockScreenSettingActivityAppLock.class);
        assertEquals(2000, lastFragmentRequestCode(manager));
        Intent safe = clickStarts(main, view(tools, R.id.featPasswordSafe), SetupPasswordActivity.class);
        assertTrue(safe.getBooleanExtra("action_open_password_activity", false));
        clickStarts(main, view(tools, R.id.ll_app_about), AboutActivity.class);

        view(tools, R.id.btn_rate_app).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        view(tools, R.id.ll_app_feedback).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());

        // Password length: the level dialog, showing the pattern grids.
        view(tools, R.id.featMoreSecurePassword).performClick();
        idle();
        Dialog levels = ShadowDialog.getLatestDialog();
        assertTrue(levels.isShowing());
        assertEquals("3*3", ((TextView) levels.findViewById(R.id.tvFirstLevel)).getText().toString());
        levels.dismiss();

        // Forgot password by email is premium-only: an unpaid user gets the upgrade prompt.
        view(tools, R.id.featForgotPassword).performClick();
        idle();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertNotNull(upgrade.findViewById(R.id.tv_premium_upgrade));
        assertNull(shadowOf(main).getNextStartedActivity());

        main.bottomNavigationView.findViewById(R.id.tab_home).performClick();
        idle();
        assertEquals(View.VISIBLE, main.fragmentHome.getVisibility());
        assertEquals(View.GONE, main.fragmentTools.getVisibility());
    }

    // The Home tab shows how many apps are locked and up to three of their icons, then "add".
    // The count leaves out the " " placeholder that an emptied list leaves behind; the row skips
    // apps whose icon can't be had (placeholder, uninstalled app).
    @Test
    public void homeCountSkipsPlaceholderAndIconsCapAtThree() throws Exception {
        List<Drawable> installed = Arrays.asList(install(MAPS, Color.RED), install(MAIL, Color.GREEN),
                install(CHAT, Color.BLUE), install(NEWS, Color.YELLOW));
        Prefs.getInstance(app).setLockedApps(new HashSet<>(Arrays.asList(" ", "com.example.gone", MAPS, MAIL, CHAT, NEWS)));

        HomeFragment home = fragment(startMain(), HomeFragment.class);

        assertEquals("5", count(home));
        List<Drawable> icons = icons(home);
        assertEquals(4, icons.size());
        assertTrue(installed.containsAll(icons.subList(0, 3)));
        assertTrue(isAddIcon(icons.get(3)));

        Prefs.getInstance(app).setLockedApps(new HashSet<>());
        home = fragment(startMain(), HomeFragment.class);
        assertEquals("0", count(home));
        assertEquals(1, icons(home).size());
        assertTrue(isAddIcon(icons(home).get(0)));
    }

    // The app list answers request 1996: an OK result sets the count from applist_package_size
    // and the icons from the ';'-joined applist_package_name; any other result changes nothing.
    @Test
    public void appListResultRefreshesCountAndIcons() throws Exception {
        Drawable maps = install(MAPS, Color.RED);
        Drawable mail = install(MAIL, Color.GREEN);
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertEquals("0", count(home));

        Intent list = clickStarts(main, view(home, R.id.lv_anim_home), AppListActivityAppLock.class);
        Intent result = new Intent()
                .putExtra("applist_package_name", MAPS + ";" + MAIL + ";" + MAPS)
                .putExtra("applist_package_size", 2);
        shadowOf(main).receiveResult(list, Activity.RESULT_OK, result);
        idle();
        assertEquals("2", count(home));
        assertEquals(3, icons(home).size());
        assertEquals(new HashSet<>(Arrays.asList(maps, mail)), new HashSet<>(icons(home).subList(0, 2)));

        // Closed before the list had loaded: the list answers RESULT_CANCELED.
        list = clickStarts(main, view(home, R.id.lv_anim_home), AppListActivityAppLock.class);
        shadowOf(main).receiveResult(list, Activity.RESULT_CANCELED,
                new Intent().putExtra("applist_package_name", "").putExtra("applist_package_size", 0));
        idle();
        assertEquals("2", count(home));
        assertEquals(3, icons(home).size());

        // Every app unlocked.
        list = clickStarts(main, view(home, R.id.lv_anim_home), AppListActivityAppLock.class);
        shadowOf(main).receiveResult(list, Activity.RESULT_OK,
                new Intent().putExtra("applist_package_name", "").putExtra("applist_package_size", 0));
        idle();
        assertEquals("0", count(home));
        assertEquals(1, icons(home).size());
        assertTrue(isAddIcon(icons(home).get(0)));
    }

    // With the camera permission and detection on, the intruder tile opens the intruder list
    // instead of the setup.
    @Test
    public void intruderTileOpensListOnceDetectionIsOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Prefs.getInstance(app).enabledDetectingIntruder(true);
        MainActivity main = startMain();

        clickStarts(main, view(fragment(main, HomeFragment.class), R.id.view_intruder_selfie), IntruderListActivity.class);
    }

    // Without all-files access, the media vault the tile opens asks for it, and accepting goes to
    // the system's all-files access screen.
    @Test
    public void mediaVaultWithoutStorageAccessAsksForIt() throws Exception {
        // Robolectric's phone allows every app op; take all-files access away.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = startMain();
        Intent vault = clickStarts(main, view(fragment(main, HomeFragment.class), R.id.view_media_vault), MediaVaultActivity.class);

        Activity screen = new AppHost().start(vault);
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        TextView message = ask.findViewById(R.id.tv_message);
        assertEquals(app.getString(R.string.permisson_message_for_media_vault), message.getText().toString());
        ask.findViewById(R.id.tv_positive_button).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.intent.getAction());
        assertEquals(1990, settings.requestCode);
    }

    // Lock screen settings answer request 2000: OK asks for the theme tab (the lock screen's
    // theme), which opens the theme screen; the tab shown behind it stays Tools.
    @Test
    public void lockScreenSettingsResultAsksForThemeTab() throws Exception {
        MainActivity main = startMain();
        main.bottomNavigationView.findViewById(R.id.tab_tools).performClick();
        idle();
        ToolsFragment tools = fragment(main, ToolsFragment.class);

        Intent settings = clickStarts(main, view(tools, R.id.featSafeLockscreen), LockScreenSettingActivityAppLock.class);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(main.startLockScreenTheme);
        settings = clickStarts(main, view(tools, R.id.featSafeLockscreen), LockScreenSettingActivityAppLock.class);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(main.startLockScreenTheme);
        assertEquals(new ComponentName(main, ThemeActivity.class), shadowOf(main).getNextStartedActivity().getComponent());
        assertEquals(View.VISIBLE, main.fragmentTools.getVisibility());
    }
}

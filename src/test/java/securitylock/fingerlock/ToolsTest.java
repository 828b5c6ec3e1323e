package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.activityimpl.ReplaceIconAppActivity;
import app.main.AppHost;
import app.main.ChangePasswordSafeActivity;
import app.main.MainActivity;
import app.main.PasswordManagerActivity;
import app.main.dialogs.BottomRateDialog;
import app.main.model.PasswordModel;
import app.update.AboutActivity;
import app.update.PolicyActivity;
import unnamed.AppPreferences;
import unnamed.HomeFragment;
import unnamed.PasswordDatabase;

/**
 * The Tools tab's jobs, from the unlocked app: the password safe, the disguised launcher icon,
 * About with its policy page, update check and feedback; Home's rate box and the fingerprint note.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends LockedPhone {

    private static final String POLICY = "http://127.0.0.1:8089/privacy-test";

    @After
    public void clearPolicyUrl() {
        System.clearProperty("applock.policy.url");
    }

    /** Opens the app, unlocks it with the PIN and returns the main screen. */
    private MainActivity unlock() throws Exception {
        openApp(0, "1357", MAPS);
        enterPin(host.current.findViewById(R.id.pinView), "1357");
        return (MainActivity) host.idle(100);
    }

    /** From the main screen, taps a row of the Tools tab and follows to the screen it opens. */
    private Activity tool(MainActivity main, int row, Class<? extends Activity> screen) throws Exception {
        main.bottomNavigationView.findViewById(R.id.tab_tools).performClick();
        pause(20);
        main.findViewById(row).performClick();
        pause(20);
        return host.start(nextStarted(screen));
    }

    /** The dialog on screen that holds the view, or null. */
    private static Dialog shownWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Types an entry into the editor the safe opened, taps save, and hands the result back. */
    private ChangePasswordSafeActivity edit(PasswordManagerActivity safe, int requestCode, String title, String password)
            throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(safe).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        ChangePasswordSafeActivity editor = (ChangePasswordSafeActivity) host.start(opened.intent);
        ((EditText) editor.findViewById(R.id.et_hint)).setText(title);
        ((EditText) editor.findViewById(R.id.et_password)).setText(password);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        if (editor.isFinishing()) {
            host.returnResult(safe);
            pause(50);
        }
        return editor;
    }

    /**
     * The rows the safe shows, as "title:password"; waits (five seconds at most) for them to be
     * the expected ones, as each row reads its text from the database off the main thread.
     */
    private static List<String> rows(PasswordManagerActivity safe, List<String> expected) {
        List<String> rows = new ArrayList<>();
        AppHost.await(() -> {
            rows.clear();
            for (int i = 0; i < safe.rvDataPassw.getChildCount(); i++) {
                View row = safe.rvDataPassw.getChildAt(i);
                String password = ((TextView) row.findViewById(R.id.tv_password)).getText().toString();
                rows.add(((TextView) row.findViewById(R.id.tv_title_pw)).getText() + ":" + password);
            }
            return rows.equals(expected);
        });
        return rows;
    }

    /** The entries in table_password_manager, as "title:password". */
    private List<String> stored() {
        List<String> entries = new ArrayList<>();
        for (PasswordModel model : PasswordDatabase.getInstance(app).store.getAllPasswords()) {
            entries.add(model.hint + ":" + model.password);
        }
        return entries;
    }

    /** The safe's rows and table_password_manager both hold these entries, as "title:password". */
    private void assertSafeHolds(PasswordManagerActivity safe, String... entries) {
        List<String> expected = List.of(entries);
        assertEquals(expected, rows(safe, expected));
        assertEquals(expected, stored());
    }

    /** A finger drags the row most of the list's width to the left. */
    private static void swipeLeft(RecyclerView list, View row) {
        long start = SystemClock.uptimeMillis();
        float x = row.getWidth() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= row.getWidth() / 12f;
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, y, 0));
        pause(1000);
    }

    // The user unlocks into the password safe, adds two entries, edits one and deletes the other
    // by a swipe; the list and the database agree all along. An entry without a password is refused.
    @Test
    public void passwordSafeAddsEditsAndDeletesEntries() throws Exception {
        // A new process: the safe's database is opened again for this phone.
        ReflectionHelpers.setStaticField(PasswordDatabase.class, "instance", null);
        MainActivity main = unlock();
        Activity check = tool(main, R.id.featPasswordSafe, SetupPasswordActivity.class);
        enterPin(check.findViewById(R.id.pinView), "1357");
        PasswordManagerActivity safe = (PasswordManagerActivity) host.start(nextStarted(PasswordManagerActivity.class));

        // First visit: the reminder shows; the user closes it.
        Dialog reminder = shownWith(R.id.tv_action_iknow);
        assertNotNull("no reminder", reminder);
        reminder.findViewById(R.id.tv_action_iknow).performClick();
        pause(20);
        assertFalse(reminder.isShowing());
        assertEquals(View.VISIBLE, safe.tvEmptyData.getVisibility());

        safe.findViewById(R.id.fab_add).performClick();
        pause(20);
        ChangePasswordSafeActivity refused = edit(safe, 1206, "Bank", "");
        assertFalse(refused.isFinishing());
        assertEquals(app.getString(R.string.password_safe_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) refused.findViewById(R.id.et_password)).setText("b4nk");
        shadowOf(refused).clickMenuItem(R.id.action_save);
        host.returnResult(safe);
        pause(50);
        safe.findViewById(R.id.fab_add).performClick();
        pause(20);
        edit(safe, 1206, "Mail", "m41l");
        assertSafeHolds(safe, "Bank:b4nk", "Mail:m41l");
        assertEquals(View.INVISIBLE, safe.tvEmptyData.getVisibility());

        // A tap on the first row opens it for editing.
        safe.rvDataPassw.getChildAt(0).findViewById(R.id.tv_title_pw).performClick();
        edit(safe, 1207, "Bank", "n3w-b4nk");
        assertSafeHolds(safe, "Bank:n3w-b4nk", "Mail:m41l");

        swipeLeft(safe.rvDataPassw, safe.rvDataPassw.getChildAt(1));
        Dialog delete = shownWith(R.id.tv_confirm_delete);
        assertNotNull("no delete dialog", delete);
        delete.findViewById(R.id.tv_confirm_delete).performClick();
        pause(20);
        assertFalse(delete.isShowing());
        assertSafeHolds(safe, "Bank:n3w-b4nk");
    }

    // Choosing a second icon enables its launcher alias and disables the app's own; the launcher
    // then starts the app from the new alias.
    @Test
    public void chosenIconReplacesLauncherAlias() throws Exception {
        MainActivity main = unlock();
        ReplaceIconAppActivity icons = (ReplaceIconAppActivity) tool(main, R.id.featFakeIconContainer, ReplaceIconAppActivity.class);
        RecyclerView grid = icons.findViewById(R.id.rv_icons);
        grid.getChildAt(1).performClick();
        Dialog ask = shownWith(R.id.tv_replace);
        assertNotNull("no replace dialog", ask);
        ask.findViewById(R.id.tv_replace).performClick();
        pause(20);

        PackageManager packages = app.getPackageManager();
        String name = app.getPackageName();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packages.getComponentEnabledSetting(new ComponentName(name, name + ".Calculator")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packages.getComponentEnabledSetting(new ComponentName(name, name + ".Applock")));
        assertEquals("Calculator", AppPreferences.instance.store.getString("k_ic_launcher_showing", "Applock"));
        Intent launcher = packages.getLaunchIntentForPackage(name);
        assertEquals(name + ".Calculator", launcher.getComponent().getClassName());
        assertEquals("app.main.SplashActivity", host.start(launcher).getClass().getName());
    }

    // About shows the version and, with no Play Store on the phone, no update; its policy row
    // loads the page at the address set for this machine, and feedback opens a mail.
    @Test
    public void aboutShowsVersionPolicyAndFeedback() throws Exception {
        System.setProperty("applock.policy.url", POLICY);
        MainActivity main = unlock();
        AboutActivity about = (AboutActivity) tool(main, R.id.ll_app_about, AboutActivity.class);
        pause(50);

        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.pb_about_load_info).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.tv_update_btn).getVisibility());
        assertEquals(app.getString(R.string.about_activity_text_last_update),
                ((TextView) about.findViewById(R.id.consent_text_update)).getText().toString());
        assertNull(shownWith(R.id.btnUpdate));

        about.findViewById(R.id.tv_about_feedback).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        about.findViewById(R.id.ll_about_privacy_policy).performClick();
        Activity policy = host.start(nextStarted(PolicyActivity.class));
        WebView page = policy.findViewById(R.id.wv_policy_content);
        assertEquals(POLICY, shadowOf(page).getLastLoadedUrl());
    }

    // With the remote settings' old style, a higher version code than the installed one is an
    // update: About offers it, and the update prompt's button opens the store.
    @Test
    public void reportedUpdateShowsUpdatePrompt() throws Exception {
        MainActivity main = unlock();
        AppPreferences.instance.store.putString("update_app_style", "old_style");
        AppPreferences.instance.store.putString("version_code", "2");
        AboutActivity about = (AboutActivity) tool(main, R.id.ll_app_about, AboutActivity.class);

        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_update_btn).getVisibility());
        Dialog prompt = shownWith(R.id.btnUpdate);
        assertNotNull("no update prompt", prompt);
        prompt.findViewById(R.id.btnUpdate).performClick();
        pause(20);
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    /** Taps Home's rate box, then the star, then submit; returns what the sheet started. */
    private Intent rate(MainActivity main, int stars) {
        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        home.requireView().findViewById(R.id.rateContainer).performClick();
        pause(50);
        BottomRateDialog sheet = (BottomRateDialog) main.rateDialog;
        assertTrue(sheet.getDialog().isShowing());
        sheet.rvRateStar.getChildAt(stars - 1).performClick();
        pause(20);
        sheet.tvSubmitRate.performClick();
        pause(20);
        assertFalse(sheet.isAdded());
        return shadowOf(app).getNextStartedActivity();
    }

    // From Home's rate box: two stars send the feedback mail and five open the store; the app is
    // then marked rated (is_rated, which the result screen reads).
    @Test
    public void homeRateBoxSendsLowRatingsToMailAndFiveStarsToStore() throws Exception {
        MainActivity main = unlock();
        shadowOf(app).clearNextStartedActivities();

        Intent mail = rate(main, 2);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(AppPreferences.instance.store.decodeBool("is_rated", false));

        Intent store = rate(main, 5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    // On a phone with a fingerprint sensor the main screen shows the fingerprint note; after its
    // OK, the next start of the app shows it no more.
    @Test
    public void fingerprintNoteShowsUntilOk() throws Exception {
        enrollFinger();
        unlock();
        Dialog note = shownWith(R.id.tv_dialog_message_noti_cta);
        assertNotNull("no fingerprint note", note);
        note.findViewById(R.id.tv_dialog_message_noti_cta).performClick();
        pause(20);
        assertFalse(note.isShowing());

        host.launch();
        host.idle(5000);
        enterPin(host.current.findViewById(R.id.pinView), "1357");
        assertTrue(host.idle(100) instanceof MainActivity);
        assertNull(shownWith(R.id.tv_dialog_message_noti_cta));
    }
}

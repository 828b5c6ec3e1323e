package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;
import static securitylock.fingerlock.LockInput.storePassword;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import app.main.AppHost;
import securitylock.fingerlock.features.intruder.IntruderSetupActivity;
import securitylock.fingerlock.models.ProfileInfo;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.reminder.ProfileReminderReceiver;
import securitylock.fingerlock.reminder.room.ProfileReminderDatabase;
import securitylock.fingerlock.services.JobSchedulerService;
import securitylock.fingerlock.services.LockService;
import securitylock.fingerlock.services.ReminderJobService;
import unnamed.ProfileReminderModel;
import unnamed.WeekDays;

/**
 * What keeps the lock going without the user (boot, the scheduler's jobs, reminders), and the
 * profiles that switch the locked apps.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveAndProfilesTest extends LockedPhone {

    // After a reboot the lock service runs again and each enabled profile reminder is armed; when
    // one goes off, the locked apps become those of its profile and a notification says so.
    @Test
    public void bootRearmsProfileReminderThatSwitchesLockedApps() throws Exception {
        storePassword(0, "1357", "2468");
        Prefs prefs = Prefs.getInstance(app);
        prefs.setLockedApps(new HashSet<>(Arrays.asList(CHAT)));
        ProfileInfo work = prefs.getProfileAppByProfileId("workdf");
        prefs.updateListAppByProfileId(work.setApplist(MAPS));
        // A new process: the reminder database is opened for this phone.
        ProfileReminderDatabase.INSTANCE = null;
        ProfileReminderModel reminder = new ProfileReminderModel();
        reminder.profileId = "workdf";
        reminder.profileName = "Work";
        reminder.enabled = true;
        reminder.time = 730;
        reminder.scheduleWeek = String.join(";", WeekDays.LIST);
        reminder.id = (int) ProfileReminderDatabase.getInstance(app).reminderDao().insertData(reminder);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        pause(20);
        service = host.startService(LockService.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());

        alarm.operation.send();
        AppHost.await(() -> service.lockedApps.contains(MAPS));
        assertEquals(new HashSet<>(Arrays.asList(CHAT, MAPS)), prefs.lockedApps());
        assertEquals("workdf", prefs.getProfileCurrentSelected());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1357);
        assertEquals(app.getString(R.string.toast_action_shortcut_success, "Work"),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Notification running = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1000);
        assertEquals(app.getString(R.string.service_profile_active_title, "Work"),
                running.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(ProfileReminderReceiver.ACTION_PROFILE_REMINDER_EVERYDAY,
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    // The lock service keeps a periodic job with the scheduler; when it runs, it starts the
    // service again.
    @Test
    public void schedulerJobRestartsLockService() throws Exception {
        openApp(0, "1357", MAPS);
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(new ComponentName(app, JobSchedulerService.class), job.getService());
        assertTrue(job.isPeriodic());

        Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(null);
        assertEquals(new ComponentName(app, LockService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    // The engagement reminder names a feature not in use yet; tapping it unlocks into that
    // feature's screen (here the intruder selfie's setup).
    @Test
    public void engagementReminderOpensItsFeatureAfterUnlock() throws Exception {
        openApp(0, "1357", MAPS);
        Robolectric.buildService(ReminderJobService.class).create().get().onStartJob(null);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(20);
        assertEquals(app.getString(R.string.noti_intruster_desc),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        SetupPasswordActivity unlock = (SetupPasswordActivity) host.start(tapped);
        enterPin(unlock.findViewById(R.id.pinView), "1357");
        pause(20);
        nextStarted(IntruderSetupActivity.class);
    }

    /** The PIN is stored, CHAT is locked, and the Home profile holds MAPS. */
    private Prefs homeProfileWithMaps() {
        storePassword(0, "1357", "2468");
        Prefs prefs = Prefs.getInstance(app);
        prefs.setLockedApps(new HashSet<>(Arrays.asList(CHAT)));
        prefs.updateListAppByProfileId(prefs.getProfileAppByProfileId("homedf").setApplist(MAPS));
        return prefs;
    }

    // A profile's home-screen shortcut asks for the password, then adds the profile's apps to the
    // locked ones and makes it the current profile.
    @Test
    public void profileShortcutAppliesProfileAfterUnlock() throws Exception {
        Prefs prefs = homeProfileWithMaps();

        Intent shortcut = new Intent(app, SetupPasswordActivity.class).putExtra("k_intent_data", "profile_homedf");
        SetupPasswordActivity unlock = (SetupPasswordActivity) host.start(shortcut);
        AppHost.await(() -> unlock.profiles != null && !unlock.profiles.isEmpty());
        enterPin(unlock.findViewById(R.id.pinView), "1357");
        AppHost.await(unlock::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList(CHAT, MAPS)), prefs.lockedApps());
        assertEquals("homedf", prefs.getProfileCurrentSelected());
    }

    // The same shortcut tapped while the app already shows its unlock screen reaches that screen
    // as a new intent, and applies the profile after the unlock.
    @Test
    public void profileShortcutReachesOpenUnlockScreen() throws Exception {
        Prefs prefs = homeProfileWithMaps();
        host.launch();
        SetupPasswordActivity unlock = (SetupPasswordActivity) host.idle(5000);

        unlock.onNewIntent(new Intent(app, SetupPasswordActivity.class).putExtra("k_intent_data", "profile_homedf"));
        AppHost.await(() -> unlock.profiles != null && !unlock.profiles.isEmpty());
        enterPin(unlock.findViewById(R.id.pinView), "1357");
        AppHost.await(unlock::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList(CHAT, MAPS)), prefs.lockedApps());
        assertEquals("homedf", prefs.getProfileCurrentSelected());
    }
}

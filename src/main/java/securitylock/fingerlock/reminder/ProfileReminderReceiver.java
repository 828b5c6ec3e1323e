/*
 * Schedules one-shot exact alarms for profile reminders and, when one fires, moves the locked-app
 * set from the current profile to the reminder's profile. The schedule methods cancel any matching
 * pending alarm and set the next one at the stored hour and minute. onReceive re-arms the same
 * alarm before handling it, so each firing sets up the next day or week. handleProfileReminder
 * reads the reminder from the Room database, posts a notification, then on a ParallelAsyncTask
 * rewrites the locked apps and current profile in Prefs and broadcasts the change.
 */
package securitylock.fingerlock.reminder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.greenrobot.eventbus.EventBus;

import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.models.ProfileInfo;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.reminder.room.ProfileReminderDatabase;
import securitylock.fingerlock.task.ParallelAsyncTask;

import unnamed.AppUtils;
import unnamed.EnabledFlag;
import unnamed.LauncherIconResources;
import unnamed.ProfileReminderModel;

public class ProfileReminderReceiver extends BroadcastReceiver {

    public HashSet<String> lockedApps;

    /**
     * Weekday and everyday alarms use different actions, so onReceive knows which schedule method
     * to call again when re-arming.
     */
    public static final String ACTION_PROFILE_REMINDER = "reminder.applock.profile.ACTION_PROFILE_REMINDER";
    public static final String ACTION_PROFILE_REMINDER_EVERYDAY = "reminder.applock.profile.ACTION_PROFILE_REMINDER_EVERYDAY";

    /**
     * Replaces the daily alarm of one reminder; the intent must carry id, hour and minute extras.
     * The request code hour*100 + (id+8)*10000 + minute makes the cancel step and the new alarm
     * resolve to the same PendingIntent. For id 2 at 07:30 the code is 730 + 100000 = 100730. For
     * any id of 0 or more it is at least 80000, above every weekday code, which tops out at 72359.
     */
    public static void scheduleEverydayReminder(Context context, Intent intent) {
        try {
            int id = intent.getIntExtra("id", 0);
            int hour = intent.getIntExtra("hour", 0);
            int minute = intent.getIntExtra("minute", 0);
            PendingIntent pi = PendingIntent.getBroadcast(
                    context,
                    hour * 100 + (id + 8) * 10000 + minute,
                    intent,
                    AppUtils.getPendingIntentFlags());
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pi);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            // The target is today at hour:minute with seconds zeroed; setAlarm moves it a day
            // ahead if that moment has already passed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int id = intent.getIntExtra("id", 0);
            int hour = intent.getIntExtra("hour", 0);
            int minute = intent.getIntExtra("minute", 0);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            PendingIntent pi = PendingIntent.getBroadcast(
                    context,
                    hour * 100 + (id + 8) * 10000 + minute,
                    intent,
                    AppUtils.getPendingIntentFlags());
            setAlarm(context, calendar, pi, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the alarm for one weekday of a reminder, keyed by day*10000 + hour*100 + minute, so
     * day 3 at 07:30 gives 30730.
     */
    public static void scheduleWeekdayReminder(Context context, Intent intent) {
        try {
            int day = intent.getIntExtra("day", 0);
            int hour = intent.getIntExtra("hour", 0);
            int minute = intent.getIntExtra("minute", 0);
            PendingIntent pi = PendingIntent.getBroadcast(
                    context,
                    day * 10000 + hour*100 + minute,
                    intent,
                    AppUtils.getPendingIntentFlags()
            );
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pi);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            Calendar calendar = Calendar.getInstance();
            int day = intent.getIntExtra("day", 1);
            int hour = intent.getIntExtra("hour", 0);
            int minute = intent.getIntExtra("minute", 0);
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Setting DAY_OF_WEEK moves the date to that weekday within the current week, which
            // can lie in the past; setAlarm then adds a week.
            calendar.set(Calendar.DAY_OF_WEEK, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            PendingIntent pi = PendingIntent.getBroadcast(
                    context,
                    day * 10000 + hour*100 + minute,
                    intent,
                    AppUtils.getPendingIntentFlags()
            );
            setAlarm(context, calendar, pi, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms a single exact alarm at the calendar's time, or one repeat period later if that time
     * has passed: now + (period - (now - target)) reduces to target + period. With isDaily, a
     * 07:30 target seen at 09:00 fires at 07:30 the next day; weekly targets move seven days. No
     * repeating alarm is set, so the next occurrence depends on onReceive scheduling again.
     */
    public static void setAlarm(Context context, Calendar calendar, PendingIntent pi, boolean isDaily) {
        long now = System.currentTimeMillis();
        long timeAlarm = calendar.getTimeInMillis();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (now > timeAlarm) {
            long repeatTime = isDaily ? AlarmManager.INTERVAL_DAY : AlarmManager.INTERVAL_DAY * 7;
            long calculatedTime = repeatTime - (now - timeAlarm);
            // From API 23 setAlarmClock is used, which also fires in Doze, and pi doubles as the
            // intent shown for the alarm clock. Older versions use setExact with RTC_WAKEUP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(alarmManager != null){
                    AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(now + calculatedTime,pi);
                    alarmManager.setAlarmClock(alarmClockInfo,pi);
                }
            } else {
                if(alarmManager != null){
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, (now + calculatedTime), pi);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(alarmManager != null){
                    AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(),pi);
                    alarmManager.setAlarmClock(alarmClockInfo,pi);
                }
            } else {
                if(alarmManager != null){
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
                }
            }
        }
    }

    /**
     * The reminder query runs on the caller's thread. Nothing happens if the reminder is missing
     * or disabled.
     */
    public final void handleProfileReminder(final Context context, int id) {
        ProfileReminderDatabase profileReminderDatabase = ProfileReminderDatabase.getInstance(context);
        final ProfileReminderModel model = profileReminderDatabase.reminderDao().getProfileReminderById(id);
        if (model == null)return;
        if(!model.enabled)return;
        final String profileId = model.profileId;
        final String profileName = model.profileName;

        final Intent toRestore = new Intent();
        toRestore.putExtra("profile_name", profileName);
        Intent startIntent = null;
        NotificationChannel notificationChannel = null;
        // The channel is only built on API 26 and later, where it is required; the builder below
        // names the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel =
                    new NotificationChannel(
                            "Profile Reminder",
                            "Profile Reminder",
                            NotificationManager.IMPORTANCE_DEFAULT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager no channel is created and the notification goes through
        // NotificationManagerCompat.
        boolean originEnable = notificationManager != null;
        if(originEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        startIntent = new Intent(context, SetupPasswordActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder notificationCompatBuilder;
        notificationCompatBuilder = new NotificationCompat.Builder(context, "Profile Reminder");

        // Tapping the notification opens SetupPasswordActivity in a new task, clearing any
        // activities above it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, startIntent, AppUtils.getPendingIntentFlags());

        notificationCompatBuilder.setSmallIcon(LauncherIconResources.ic_launcher);
        notificationCompatBuilder.setContentTitle(
                context.getString(R.string.service_reminder_title));
        notificationCompatBuilder.setContentText(
                context.getString(R.string.toast_action_shortcut_success,
                        toRestore.getStringExtra("profile_name")));
        notificationCompatBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setContentIntent(contentIntent);
        // The fixed id 1357 makes each new reminder notification replace the one shown before.
        if(originEnable)
            notificationManager.notify(1357, notificationCompatBuilder.build());
        else {
            NotificationManagerCompat.from(context).notify(1357, notificationCompatBuilder.build());
        }

        new ParallelAsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                // lockedApps is assigned before any early return below, so the field holds the
                // stored set even when no change is made.
                lockedApps = Prefs.getInstance(context).lockedApps();
                String currentProfile = Prefs.getInstance(context).getProfileCurrentSelected();
                //lock app current profile
                ProfileInfo currentProfileInfo = null;
                ProfileInfo changeProfile = null;
                List<ProfileInfo> listProfileInfos =
                        Prefs.getInstance(context).getListProfileInfo();
                // One pass over the stored profiles finds both the reminder's target profile and
                // the currently selected one; either may stay null.
                for (ProfileInfo info : listProfileInfos) {
                    if (TextUtils.equals(info.getId(), profileId))
                        changeProfile = info;
                    if (TextUtils.equals(info.getId(), currentProfile))
                        currentProfileInfo = info;
                }
                // The switch proceeds only if the target profile exists or the reminder's profile
                // id is the literal "unlock_all". With "unlock_all" and no current profile,
                // nothing changes.
                if (changeProfile != null || TextUtils.equals(profileId, "unlock_all")) {
                } else {
                    return null;
                }
                if (currentProfileInfo == null && changeProfile == null)return null;
                // Take locked {A,B,C}, current profile apps {A,B} and target apps {B,D}: removeAll
                // leaves {C}, and addAll then gives {B,C,D}. With no target, the current profile's
                // apps are only removed; with no current profile, the target's apps are only
                // added.
                if (currentProfileInfo != null) {
                    if (changeProfile != null) {
                        lockedApps.removeAll(currentProfileInfo.getApplistData());
                        lockedApps.addAll(changeProfile.getApplistData());
                    } else {
                        lockedApps.removeAll(currentProfileInfo.getApplistData());
                    }
                } else {
                    lockedApps.addAll(changeProfile.getApplistData());
                }
                // Both profiles are written back. The selection becomes the target, or is cleared
                // to an empty id and name when unlocking all. The new locked set is saved last.
                if (currentProfileInfo != null)
                    Prefs.getInstance(context).updateListAppByProfileId(currentProfileInfo);
                if (changeProfile != null) {
                    Prefs.getInstance(context).updateListAppByProfileId(changeProfile);
                    Prefs.getInstance(context).setProfileCurrentSelected(
                            changeProfile.getId(), changeProfile.getNameDefault());
                } else {
                    Prefs.getInstance(context).setProfileCurrentSelected("", "");
                }
                Prefs.getInstance(context).setLockedApps(lockedApps);
                return null;
            }

            @Override
            public void onPostExecute(Object aVoid) {
                super.onPostExecute(aVoid);
                // Listeners are told through EventBus and two broadcasts; the sync broadcast
                // carries the lockedApps set as an extra.
                EventBus.getDefault().post(new EnabledFlag(true));
                Intent intent = new Intent("applock_action_profile_changed");
                context.sendBroadcast(intent);
                intent = new Intent("applock_action_sync_locked_apps");
                intent.putExtra("applock_action_sync_locked_apps_key",
                        lockedApps);
                context.sendBroadcast(intent);
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sticky broadcasts replayed at registration are ignored, so an old intent does not
        // trigger a profile switch.
        if(isInitialStickyBroadcast())return;
        String action = intent.getAction();
        try {
            int id = intent.getIntExtra("id",0);
            // The alarm is re-armed before the profile is handled, so a failure while handling,
            // which is only logged, does not stop the next occurrence. The id defaults to 0 when
            // the extra is absent.
            if (ACTION_PROFILE_REMINDER.equalsIgnoreCase(action)) {
                // reset alarm
                scheduleWeekdayReminder(context,intent);
                // handle profile
                handleProfileReminder(context,id);
            } else if(ACTION_PROFILE_REMINDER_EVERYDAY.equalsIgnoreCase(action)) {
                // reset alarm
                scheduleEverydayReminder(context,intent);
                // handle profile
                handleProfileReminder(context,id);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}

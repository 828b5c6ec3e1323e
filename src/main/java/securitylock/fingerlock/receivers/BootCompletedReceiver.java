/*
 * Restarts the lock service and re-arms every enabled profile reminder when this receiver gets a
 * broadcast, since AlarmManager alarms do not survive a reboot. Each stored reminder's time is an
 * HHMM integer and its scheduleWeek a semicolon-separated list of day tokens. A reminder covering
 * seven distinct tokens gets one everyday alarm; otherwise it gets one alarm per matching entry of
 * WeekDays.LIST. All of these go through ProfileReminderReceiver's schedule methods.
 */
package securitylock.fingerlock.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import securitylock.fingerlock.reminder.ProfileReminderReceiver;
import securitylock.fingerlock.reminder.room.ProfileReminderDatabase;
import securitylock.fingerlock.services.LockService;

import unnamed.ProfileReminderModel;
import unnamed.WeekDays;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        try {
            // Above API 25 the service is started as a foreground service, which background starts
            // require from API 26 on. Any failure is only logged, so the reminder rescheduling
            // below still runs.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1) {
                ContextCompat.startForegroundService(context, new Intent(context, LockService.class));
            }else{
                context.startService(new Intent(context, LockService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> days = WeekDays.LIST;
        ProfileReminderDatabase profileReminderDatabase = ProfileReminderDatabase.getInstance(context);
        // Queried synchronously on the receiver's thread, which the database permits through
        // allowMainThreadQueries.
        List<ProfileReminderModel> listProfileReminder = profileReminderDatabase.reminderDao().getListProfileReminder();
        if (listProfileReminder != null && !listProfileReminder.isEmpty()) {
            for (ProfileReminderModel model : listProfileReminder) {
                if (model.enabled){
                    String scheduleWeek = model.scheduleWeek;
                    String[] splitDays = scheduleWeek.split(";");
                    HashSet<String> selectedDays = new HashSet<>(Arrays.asList(splitDays));
                    int time = model.time;
                    // Duplicates collapse in the set, so the everyday branch needs seven distinct
                    // tokens. A time of 730 gives hour 7 and minute 30.
                    if (selectedDays.size() == 7) {
                        // lap hang ngay
                        Intent everydayIntent = new Intent(context, ProfileReminderReceiver.class);
                        everydayIntent.setAction(ProfileReminderReceiver.ACTION_PROFILE_REMINDER_EVERYDAY);
                        everydayIntent.putExtra("id",model.id);
                        everydayIntent.putExtra("hour",time/100);
                        everydayIntent.putExtra("minute",time%100);
                        ProfileReminderReceiver.scheduleEverydayReminder(context, everydayIntent);
                    } else {
                        for (int i = 0; i < WeekDays.LIST.size(); i++) {
                            if (selectedDays.contains(WeekDays.LIST.get(i))) {
                                //set from model
                                Intent weekdayIntent = new Intent(context, ProfileReminderReceiver.class);
                                weekdayIntent.setAction(ProfileReminderReceiver.ACTION_PROFILE_REMINDER);
                                weekdayIntent.putExtra("id",model.id);
                                // day is the 1-based position in WeekDays.LIST, which
                                // scheduleWeekdayReminder later writes to Calendar.DAY_OF_WEEK.
                                weekdayIntent.putExtra("day",i + 1);
                                weekdayIntent.putExtra("hour",time/100);
                                weekdayIntent.putExtra("minute",time%100);
                                ProfileReminderReceiver.scheduleWeekdayReminder(context,weekdayIntent);
                            }
                        }
                    }
                }
            }
        }
    }
}

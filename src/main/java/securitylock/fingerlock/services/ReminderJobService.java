/*
 * Posts periodic reminder notifications that point the user at a feature they have not turned on,
 * then reschedules itself to repeat. scheduleReminder replaces any job with the same id by a
 * persisted one-shot job with a minimum delay. onStartJob picks one message and posts it through
 * showNotification, with an Intent for SetupPasswordActivity that carries a flag extra. It also
 * counts each push in Prefs. Once the count reaches five, job 135 is cancelled instead of
 * rescheduled.
 */
package securitylock.fingerlock.services;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.pref.Prefs;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import unnamed.AppUtils;
import unnamed.LauncherIconResources;

/**
 * Send notification to remind user to change password, or using another features.
 */
public class ReminderJobService extends JobService {

    /**
     * Cancelling first means a repeat call with the same jobId resets the delay rather than adding
     * a second job. A null scheduler or any thrown error leaves nothing scheduled and only prints
     * the trace.
     */
    public static void scheduleReminder(Context context, int jobId, long milliseconds) {
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) return;
            jobScheduler.cancel(jobId);
            ComponentName componentName = new ComponentName(context, ReminderJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
            builder.setMinimumLatency(milliseconds);
            // Persisted jobs are kept across device reboots.
            builder.setPersisted(true);
            // Linear backoff starting at 10 minutes applies only when a run asks to be retried.
            builder.setBackoffCriteria(
                    TimeUnit.MINUTES.toMillis(10),
                    JobInfo.BACKOFF_POLICY_LINEAR);
            JobInfo job = builder.build();
            jobScheduler.schedule(job);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a big-text notification with the default sound that opens the given Intent as an
     * activity and clears on tap. Every reminder reuses id 20, so a new reminder replaces the one
     * still showing.
     */
    public final void showNotification(Context context, Intent intent, String text) {
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("ReminderFeuturesChanelId", "ReminderFeuturesChanelName", NotificationManager.IMPORTANCE_DEFAULT);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // This channel id must match the channel created above for the notification to appear on O
        // and later; below O the id is ignored.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,"ReminderFeuturesChanelId");
        mBuilder.setSmallIcon(LauncherIconResources.ic_launcher);
        mBuilder.setContentText(text);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        // attach the style to this builder
        mBuilder.setStyle(style);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(defaultSoundUri);
        mBuilder.setAutoCancel(true);
        // Request code 0 is shared by every reminder's PendingIntent, so how an existing one is
        // reused depends on the flags from AppUtils.getPendingIntentFlags.
        mBuilder.setContentIntent(PendingIntent
                .getActivity(
                        context,
                        0,
                        intent,
                        AppUtils.getPendingIntentFlags()));
        if (notificationManager != null) {
            notificationManager.notify(20, mBuilder.build());
        } else {
           // When the system service lookup returned null, the compat manager posts the same
           // notification instead.
           NotificationManagerCompat.from(context).notify(20, mBuilder.build());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Context context = getApplicationContext();
        Intent intent = new Intent();
        intent.setClass(context, SetupPasswordActivity.class);
        // Checks run in a fixed order and only the first unused feature gets a reminder: intruder
        // detection, then lock screen, then notification cleaner, then media vault.
        if (!Prefs.getInstance(context).isEnabledDetectingIntruder()) {
            // Detect intruder is turn off.
            intent.putExtra("OpenIntruder", true);
            showNotification(context,
                    intent,
                    context.getString(R.string.noti_intruster_desc));
        } else if (!Prefs.getInstance(context).isEnabledLockscreen()) {
            // User doesn't use locker screen feuture.
            intent.putExtra("OpenLockScreen", true);
            showNotification(context,
                    intent,
                    context.getString(R.string.noti_lockscreen_desc));
        } else {
            // notified stays false if the cleaner check throws, so an exception there falls
            // through to the media vault reminder.
            boolean notified = false;
            try {
                if (!AppLockManager.getInstance(context).isEnabledNotificationCleaner()) {
                    // User doesn't use message security feuture.
                    intent.putExtra("k_message_security_noti", true);
                    showNotification(context,
                            intent,
                            context.getString(R.string.noti_message_security_desc));
                    notified = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!notified) {
                if (!Prefs.getInstance(context).isUserUsedMediaVault()) {
                    // User doesn't use media vault feuture.
                    intent.putExtra("OpenMediaVault", true);
                    showNotification(context,
                            intent,
                            context.getString(R.string.noti_media_vault_desc));
                } else {
                    String notifyText;
                    // When every feature is in use, a coin flip chooses between a new-media vault
                    // message and a change-password message that opens the app.
                    if(new Random().nextInt(2)==0){
                      intent.putExtra("OpenMediaVault", true);
                      notifyText=context.getString(R.string.noti_vault_new_media,context.getString(R.string.app_name));
                    }else{
                        intent.putExtra("isOpenApp", true);
                        notifyText=context.getString(R.string.noti_change_pass_new);
                    }
                    showNotification(context,
                            intent,
                            notifyText);
                }
            }
        }
        // Example: a stored count of 3 becomes 4, which is under 5, so the job is rescheduled for
        // 172800000 ms, or two days. A stored 4 becomes 5, and the job is cancelled instead. The
        // new count is saved in both cases.
        int numberPushNotify = Prefs.getInstance(getApplicationContext()).getNumberPushNotify();
        numberPushNotify++;
        //reset Job after send notifications each delays 2D
        if (numberPushNotify < 5) {
            // Job id 135 here must match the id cancelled in the branch below, or reminders would
            // not stop.
            scheduleReminder(getApplicationContext(), 135, 172800000L);
        } else {
            Context appContext = getApplicationContext();
            try {
                JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    jobScheduler.cancel(135);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Prefs.getInstance(getApplicationContext()).setNumberPushNotify(numberPushNotify);
        // Returning false marks the work as done within this call, so the scheduler does not wait
        // for jobFinished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

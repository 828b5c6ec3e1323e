/*
 * A job callback that keeps LockService running. Starting the job, having it stopped by the
 * system, or having the app's task removed each send a start request for LockService. From Android
 * O on, the request goes through the foreground-start path; before O it is a plain start. Both job
 * callbacks return false, so the job is treated as done at once.
 */
package securitylock.fingerlock.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // A failure to start the service is printed and swallowed, such as the platform refusing a
        // start from the background, so the job callback still returns normally.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(
                        getApplicationContext(),
                        new Intent(getApplicationContext(), LockService.class));
            } else {
                startService(new Intent(getApplicationContext(), LockService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells the scheduler no work continues on another thread, so the job ends
        // right here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(
                        getApplicationContext(),
                        new Intent(getApplicationContext(), LockService.class));
            } else {
                startService(new Intent(getApplicationContext(), LockService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false from onStopJob asks the scheduler not to reschedule this job.
        return false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(
                    getApplicationContext(),
                    new Intent(getApplicationContext(), LockService.class));
        } else {
            startService(new Intent(getApplicationContext(), LockService.class));
        }
    }
}

/*
 * Runs as a scheduled job that keeps LockService started and triggers a theme request. On Android
 * 8 and later the service is started as a foreground service, on earlier versions with
 * startService, and start failures are only logged. onStartJob returns false, so the job reports
 * its work done at once; onStopJob also returns false, asking for no reschedule.
 */
package topapp.applockfinger.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;

public class JobSchedulerService extends JobService {
    public JobSchedulerService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), LockService.class));
            } else {
                startService(new Intent(getApplicationContext(), LockService.class));
            }
        } catch (Exception r) {
            r.printStackTrace();
        }

        // From API 24 themes are requested on every run; below it, only when more than 900,000 ms
        // (15 minutes) have passed since the saved check time, which is then reset to now.
        if (Build.VERSION.SDK_INT >= 24) {
            ThemeManager.instance().requestTheme(false);
        } else {
            if (System.currentTimeMillis() - PrefsUtils.getInstance(this).getPreBillingCheck() > 1000
                    * 60 * 15) {
                ThemeManager.instance().requestTheme(false);
                PrefsUtils.getInstance(this).setPreBillingCheck(System.currentTimeMillis());
            }
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A stopped job still restarts LockService before returning.
                startForegroundService(new Intent(getApplicationContext(), LockService.class));
            } else {
                startService(new Intent(getApplicationContext(), LockService.class));
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
        return false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), LockService.class));
        } else {
            startService(new Intent(getApplicationContext(), LockService.class));
        }
    }
}

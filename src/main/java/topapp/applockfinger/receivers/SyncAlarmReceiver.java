/*
 * Restarts LockService and asks ThemeManager for themes when more than 28,800,000 ms have passed
 * since the stored sync time, then saves the current time as the new sync time.
 */
package topapp.applockfinger.receivers;

import android.content.Context;
import android.content.Intent;

import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.services.LockService;

import unnamed.ReceiverBase;

public class SyncAlarmReceiver extends ReceiverBase {
    @Override
    public void onReceive(Context context, Intent intent) {
        context = context.getApplicationContext();
        try {
            context.startService(new Intent(context, LockService.class));
        } catch (IllegalStateException e) {
            // background service starts are not allowed on Android 8+
        }
        // request themes again at most once every 8 hours
        if (System.currentTimeMillis() - PrefsUtils.getInstance(context).getSyncTime() > 1000
                * 60 * 60 * 8) {
            ThemeManager.instance().requestTheme(false);
            // The time is stored only after a request, so a sync 3 hours ago gives 10,800,000 ms,
            // below the limit, and this alarm skips the request.
            PrefsUtils.getInstance(context).syncTime(System.currentTimeMillis());
        }
    }
}

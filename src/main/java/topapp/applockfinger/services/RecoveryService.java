/*
 * Relaunches LockService with the extra RecoveryService set to true and then stops itself. On
 * Android 8 and later it first creates a low-importance notification channel whose id is the
 * package name plus ".1003", then enters the foreground with notification id 11 at minimum
 * priority before starting LockService as a foreground service.
 */
package topapp.applockfinger.services;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.NotificationBuilder;

public class RecoveryService extends Service {

    public RecoveryService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mgr != null) {
                NotificationChannel nc = new NotificationChannel(getPackageName() + ".1003",
                        "Applock recovery",
                        NotificationManager.IMPORTANCE_LOW);
                mgr.createNotificationChannel(nc);
            }

            // The builder uses the same channel id as above; the channel itself is created only
            // when the NotificationManager is not null.
            NotificationBuilder builder = new NotificationBuilder(this, getPackageName() + ".1003");
            builder.notification.icon = R.drawable.ic_foreground_noti;
            builder.setContentTitle("Applock");
            builder.setContentText("Protect your privacy");
            builder.priority = -2;
            startForeground(11, builder.build());
        }

        Intent intentLockService = new Intent(getApplicationContext(), LockService.class);
        intentLockService.putExtra("RecoveryService", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intentLockService);
        } else {
            startService(intentLockService);
        }
        // stopSelf runs right after LockService is started, so this service lasts only for the
        // hand-off.
        stopSelf();
    }

}

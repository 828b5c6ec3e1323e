/*
 * Relaunches LockService with the boolean extra "RecoveryService" set to true, then stops itself,
 * all inside onCreate. On Android O and later it first creates a low-importance channel whose id
 * is the package name plus ".1003". It then goes foreground with notification id 11 and starts
 * LockService through the foreground-start path. Older versions skip the notification and use a
 * plain start.
 */
package securitylock.fingerlock.services;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

/**
 * Starts LockService with a recovery flag, then stops itself.
 */
public class RecoveryService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification is skipped when the notification manager is null, even on O
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel(this.getPackageName() + ".1003"
                    , "Applock recovery", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            // The builder must use the same channel id that was just created; on O and later a
            // notification on an unknown channel is not shown.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getPackageName() + ".1003");
            builder.setSmallIcon(R.drawable.ic_force_ground_notify);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.service_subtitle));
            builder.setPriority(Notification.PRIORITY_MIN);
            startForeground(11, builder.build());
        }
        Intent newIntent = new Intent(RecoveryService.this.getApplicationContext(), LockService.class);
        newIntent.putExtra("RecoveryService", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat
                    .startForegroundService(getApplicationContext(), newIntent);
        } else {
            startService(newIntent);
        }
        // Stopping right after the start request means this service lives only for the length of
        // onCreate.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}

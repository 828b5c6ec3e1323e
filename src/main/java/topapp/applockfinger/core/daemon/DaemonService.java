/*
 * Service with no binding that keeps LockService started: each start command starts it, and
 * onCreate launches a background thread running DaemonRunnable with this service, its class and
 * 60.
 */
package topapp.applockfinger.core.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import topapp.applockfinger.services.LockService;

import unnamed.DaemonRunnable;

public class DaemonService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        startService(new Intent(this, LockService.class));
        return super.onStartCommand(intent, i, i2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started in onCreate, so there is one thread per service instance, not one per start
        // command.
        new Thread(new DaemonRunnable(this, DaemonService.class, 60)).start();
    }
}

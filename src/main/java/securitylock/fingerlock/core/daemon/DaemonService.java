/*
 * Background service that, when created, starts a thread running DaemonRunnable with this service,
 * its own class and 120 (2 * 60), and starts LockService on every start request. Binding is
 * refused because onBind returns null.
 */
package securitylock.fingerlock.core.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import securitylock.fingerlock.services.LockService;

import unnamed.DaemonRunnable;
import unnamed.LogTag;

public class DaemonService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        String TAG = LogTag.TAG;
        new Thread(new DaemonRunnable(this, DaemonService.class, 2 * 60)).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on each startService call, not just the first one, so LockService is asked to
        // start every time.
        startService(new Intent(this, LockService.class));
        return super.onStartCommand(intent, flags, startId);
    }
}

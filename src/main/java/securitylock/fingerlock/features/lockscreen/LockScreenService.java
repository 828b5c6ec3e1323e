/*
 * Hosts the binder that other components bind to. Each of the three lock-screen calls becomes a
 * task posted on the handler created in the constructor. The work therefore runs later, on the
 * thread that constructed the service, rather than on the binder thread that received the call.
 */
package securitylock.fingerlock.features.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.LockScreenCloseTask;
import unnamed.LockScreenOverlay;
import unnamed.LockScreenShowTask;
import unnamed.FingerprintLaunchTask;

public class LockScreenService extends Service {

    public Handler handler;
    public LockScreenOverlay screenController;

    public LockScreenService() {
        handler = new Handler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Each method only enqueues a task and returns, so a remote caller's synchronous transact does
     * not wait for the screen to change.
     */
    public final LockScreenAidl.Stub binder = new LockScreenAidl.Stub() {
        public void showLockScreen() {
            try {
                handler.post(new LockScreenShowTask(LockScreenService.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void launchFingerprint() {
            try {
                handler.post(new FingerprintLaunchTask(LockScreenService.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCloseScreen() {
            try{
                handler.post(new LockScreenCloseTask(LockScreenService.this));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // The null token removes every queued task, so none runs against a destroyed service.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Bound service that hands out a LockScreenAidl binder and turns each incoming call into a task
 * posted to a handler, so the work runs on the service's main thread rather than the binder thread
 * the call arrives on. onDestroy drops any tasks still queued.
 */
package topapp.applockfinger.features.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.CloseScreenTask;
import unnamed.HideLockScreenTask;
import unnamed.ShowLockScreenTask;
import unnamed.ScreenStateListener;

public class LockScreenService extends Service {
    public ScreenStateListener screenListener;

    /**
     * Created with the service on its main thread, so it binds to that looper and posted tasks run
     * there.
     */
    public final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, so no queued task runs
            // after the service is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final LockScreenAidl.Code binder = new LockScreenAidl.Code() {
        /**
         * Hiển thị màn hình khóa của app
         */
        @Override
        public void showLockScreen() {
            try {
                handler.post(new ShowLockScreenTask(LockScreenService.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * ẩn màn hình khóa
         */
        @Override
        public void hideLockScreen() {
            try {
                handler.post(new HideLockScreenTask(LockScreenService.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCloseScreen() {
            try {
                // Here this is the binder object, not the service, unlike the other two tasks,
                // which receive LockScreenService.this.
                handler.post(new CloseScreenTask(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}

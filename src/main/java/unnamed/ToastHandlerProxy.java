package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps a toast's handler so that a BadTokenException (toast shown after its window token died,
 * API 25) is dropped instead of crashing the app.
 */
public final class ToastHandlerProxy extends Handler {
    public final Handler target;

    public ToastHandlerProxy(Handler target) {
        this.target = target;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        target.handleMessage(msg);
    }
}

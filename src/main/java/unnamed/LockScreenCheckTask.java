package unnamed;

import java.util.TimerTask;

import securitylock.fingerlock.services.LockService;

/**
 * Runs every 200 ms while the replacement lock screen shows and "protect lock screen" is on. Each
 * run hands message 1 to the receiver's handler, which closes system dialogs such as the pulled
 * down notification shade, so nothing can be reached over the lock screen.
 */
public final class LockScreenCheckTask extends TimerTask {
    public final LockService.LockEventReceiver receiver;

    public LockScreenCheckTask(LockService.LockEventReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver.receiverHandler != null) {
            receiver.receiverHandler.sendEmptyMessage(1);
        }
    }
}

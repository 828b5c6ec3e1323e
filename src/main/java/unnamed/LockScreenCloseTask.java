package unnamed;

import securitylock.fingerlock.features.lockscreen.LockScreenService;

/**
 * Takes the replacement lock screen away, e.g. when a call rings.
 */
public final class LockScreenCloseTask implements Runnable {
    public final LockScreenService service;

    public LockScreenCloseTask(LockScreenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.screenController != null) {
            if (!service.screenController.dismissed) {
                service.screenController.dismiss();
            }
            service.screenController = null;
        }
    }
}

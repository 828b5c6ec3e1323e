package unnamed;

import androidx.core.view.ViewCompat;

import securitylock.fingerlock.features.lockscreen.LockScreenService;

/**
 * Puts the replacement lock screen over everything when the device screen turns off. A lock screen
 * that is still showing is kept; a dismissed one is replaced by a new one.
 */
public final class LockScreenShowTask implements Runnable {
    public final LockScreenService service;

    public LockScreenShowTask(LockScreenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.screenController == null || service.screenController.dismissed) {
            service.screenController = new LockScreenOverlay(service);
        }
        LockScreenOverlay overlay = service.screenController;
        if (!ViewCompat.isAttachedToWindow(overlay.rootView)) {
            try {
                overlay.windowManager.addView(overlay.rootView, overlay.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

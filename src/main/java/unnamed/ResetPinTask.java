package unnamed;

import securitylock.fingerlock.core.PasswordController;

/**
 * Clears the entered PIN shortly after it was checked, so the last dot stays visible for a moment.
 */
public final class ResetPinTask implements Runnable {
    public final PasswordController controller;

    public ResetPinTask(PasswordController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.pinView != null) {
            controller.pinView.clearPin();
        }
    }
}

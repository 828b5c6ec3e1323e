package unnamed;

import securitylock.fingerlock.views.UnlockScreenView;

/**
 * The slide on the lock screen's unlock view takes the lock screen away.
 */
public final class OverlayUnlockListener implements UnlockScreenView.OnUnlockListener {
    public final LockScreenOverlay overlay;

    public OverlayUnlockListener(LockScreenOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onUnlock() {
        if (!overlay.dismissed) {
            overlay.dismiss();
        }
    }
}

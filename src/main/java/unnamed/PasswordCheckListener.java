package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import securitylock.fingerlock.core.PasswordController;

/**
 * Result of the password typed on the replacement lock screen: the right one takes the lock screen
 * away; a wrong one shows the "wrong password" text, shaken, for a second.
 */
public final class PasswordCheckListener implements PasswordController.onSavePasswordListener {
    public final LockScreenViewController controller;

    public PasswordCheckListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void save(boolean isValid) {
        LockScreenOverlay overlay = controller.callback;
        if (isValid) {
            if (overlay != null && !overlay.dismissed) {
                overlay.dismiss();
            }
            return;
        }
        View guideText = controller.guideText;
        if (guideText == null) {
            return;
        }
        guideText.setVisibility(View.VISIBLE);
        int shift = guideText.getWidth() / 3;
        ObjectAnimator animator = ObjectAnimator.ofFloat(guideText, "TranslationX", shift, 0, -shift, 0);
        animator.setDuration(150L);
        animator.setRepeatCount(2);
        animator.start();
        controller.handler.removeCallbacksAndMessages(null);
        controller.handler.postDelayed(() -> guideText.setVisibility(View.INVISIBLE), 1000L);
    }
}

/*
 * Reacts to the outcome of a password check on a floating lock window. A valid entry notifies the
 * window's listener, and when IntruderProvider.providerFlag is positive it resets the flag to -1
 * and opens IntruderAlertActivity. An invalid entry notifies the listener and shakes the big app
 * icon. It also shows the forgot-password view when a lucky number is stored and counts failures
 * toward adding the locked-app view.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.core.PasswordController;
import securitylock.fingerlock.features.intruder.IntruderAlertActivity;
import securitylock.fingerlock.features.intruder.data.IntruderProvider;
import securitylock.fingerlock.pref.Prefs;

public final class PasswordResultHandler implements PasswordController.onSavePasswordListener {
    public final FloatLockWindow lockWindow;

    @Override
    public final void save(boolean isValid) {
        FloatLockWindow fw = (this).lockWindow;
        if (isValid) {
            if (fw.listener != null) {
                fw.listener.onUnLockSuccess();
            }
            if (IntruderProvider.providerFlag > 0) {
                try {
                    // The flag is reset before the activity starts, so even if the start throws,
                    // the alert is not retried on the next success.
                    IntruderProvider.providerFlag = -1;
                    Intent intent = new Intent(fw.context, IntruderAlertActivity.class);
                    intent.addFlags(268435456);
                    fw.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (fw.listener != null) {
                fw.listener.onUnLockFail();
            }
            if (fw.binding.appIconBig.getVisibility() == View.VISIBLE) {
                // Shakes by a third of the icon width; a 90 px icon moves 30, 0, -30, 0 over three
                // runs of 150 ms each.
                int wsh = fw.binding.appIconBig.getWidth() / 3;
                ObjectAnimator animator = ObjectAnimator.ofFloat(fw.binding.appIconBig, "TranslationX", wsh, 0, -wsh, 0);
                animator.setDuration(150L);
                animator.setRepeatCount(2);
                animator.start();
            }
            if (!android.text.TextUtils.isEmpty(Prefs.getInstance(fw.context).luckyNumber()) && !fw.showingRecentApps) {
                fw.forgetPasswordView.setVisibility(View.VISIBLE);
                fw.forgetPasswordView.setOnClickListener(fw);
            }
            if (fw.intruderEnabled) {
                fw.failCount = fw.failCount + 1;
                // The view is added only on an exact match, so with preIntruderCount 3 the third
                // failure adds it and later failures don't.
                if (fw.failCount == fw.preIntruderCount) {
                    fw.addLockedAppView();
                }
            }
        }
    }

    public PasswordResultHandler(FloatLockWindow window) {
        lockWindow = window;
    }
}

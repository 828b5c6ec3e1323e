/*
 * Click handler tied to a LockScreenViewController host. Each click looks up the helper from the
 * host's context, and any error code other than 10 makes the click do nothing.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;

/**
 * Restarts fingerprint authentication on click when the last error code is 10.
 */
public final class FingerprintRetryListener implements View.OnClickListener {

    public final LockScreenViewController host;

    public FingerprintRetryListener(LockScreenViewController host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        FingerprintAuthHelper instance = FingerprintAuthHelper.instance(host.context);
        if (instance.currentErrorCode() == 10) {
            instance.authenticate();
        }
    }

}

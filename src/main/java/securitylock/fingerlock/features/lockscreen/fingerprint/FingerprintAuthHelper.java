/*
 * Wraps the support-library fingerprint manager in a process-wide singleton. The singleton checks
 * whether fingerprint unlock can be used and runs authentication, forwarding the system callbacks
 * to one AuthenticateListener at a time. authenticate(listener) stores the listener and a fresh
 * cancellation signal. cancel() fires that signal and clears the listener, so callbacks arriving
 * afterwards reach nobody. The check methods also record their outcome in a flag that
 * needPermission reads back. The context is held through a WeakReference.
 */
package securitylock.fingerlock.features.lockscreen.fingerprint;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.ref.WeakReference;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

public class FingerprintAuthHelper {
    /**
     * The last error code passed to the listener, returned by currentErrorCode. It is not reset
     * when a later attempt succeeds.
     */
    private int currentErrId;
    private WeakReference<Context> context;
    /**
     * Holds the result of the most recent checkNeedPermission or isSupportFingerprint call, or the
     * last value set through setCheckNeedPermission.
     */
    private boolean checkNeedPermission;
    /**
     * Created on the first call to instance and kept in a static field from then on.
     */
    @SuppressLint("StaticFieldLeak")
    private static FingerprintAuthHelper fingerprintAuthHelper;
    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat fingerprintManagerCompat;
    public AuthenticateListener listener;
    private KeyguardManager keyguardManager;

    public static final int ERR_FINGER_SENSOR_DISABLED = 9;

    public static final int ERR_FINGER_PRINT_CANCELED_BY_USER = 10;

    public static final int ERR_TOO_MANY_ATTEMPTS = 7;

    /**
     * Looks up the manager and the keyguard service once. Both come from the context passed to the
     * first instance call.
     */
    private FingerprintAuthHelper(Context ctx) {
        context = new WeakReference<>(ctx);
        fingerprintManagerCompat = FingerprintManagerCompat.from(context.get());
        keyguardManager = (KeyguardManager) context.get().getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static boolean isMarsmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // Despite its name, returns true when the permission is NOT granted.
    private boolean grantedFingerprintPermission() {
        return ContextCompat.checkSelfPermission(context.get(), "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * After the first call, ctx is ignored and the existing helper is returned with the context it
     * was built with.
     */
    public static FingerprintAuthHelper instance(Context ctx) {
        if (fingerprintAuthHelper == null)
            fingerprintAuthHelper = new FingerprintAuthHelper(ctx);
        return fingerprintAuthHelper;
    }

    /**
     * Starts listening for fingerprint events.
     *
     * @param listener callback to handle fingerprint events
     */
    public void authenticate(AuthenticateListener listener) {
        this.listener = listener;
        // Each call creates its own signal and captures it in the callback. The error callback
        // compares that signal with the current field. An error from an earlier session is
        // therefore ignored once a newer session has replaced it, for example the cancellation
        // error that arrives after a new authenticate call.
        final CancellationSignal signal = new CancellationSignal();
        FingerprintManagerCompat.AuthenticationCallback callback = new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                // The failed, help and success callbacks have no session check and go to whichever
                // listener is current.
                if (FingerprintAuthHelper.this.listener != null)
                    FingerprintAuthHelper.this.listener.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (FingerprintAuthHelper.this.listener != null)
                    FingerprintAuthHelper.this.listener.onAuthenHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (FingerprintAuthHelper.this.listener != null)
                    FingerprintAuthHelper.this.listener.onAuthenSucceeded();
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (signal == cancellationSignal && FingerprintAuthHelper.this.listener != null) {
                    currentErrId = errMsgId;
                    FingerprintAuthHelper.this.listener.onAuthenError(errMsgId, errString);
                }
            }
        };
        cancellationSignal = signal;
        try {
            // Passes a null crypto object, flags 0 and a null handler. A failure to start is only
            // logged, and the listener gets no callback for it.
            fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, callback, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels fingerprint scanning.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            try {
                cancellationSignal.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clearing the listener drops every callback that arrives after this point, including the
        // cancellation error itself.
        listener = null;
    }

    /**
     * Returns true only when the API level is at least 23, the fingerprint permission is granted,
     * a sensor exists with at least one enrolled print, and the keyguard is secure. Every path
     * also stores the answer in checkNeedPermission. For example, a granted permission and an
     * enrolled print with no PIN, pattern or password set gives false.
     */
    public boolean checkNeedPermission() {
        if (!isMarsmallow()) {
            checkNeedPermission = false;
            return false;
        }
        if (grantedFingerprintPermission()) {
            checkNeedPermission = false;
            return false;
        }
        if (fingerprintManagerCompat != null) {
            if (validFingerprint()) {
                if (keyguardManager.isKeyguardSecure()) {
                    //has lockscreen, meaning PIN/PATTERN/PASSWORD and at least one fingerprint
                    checkNeedPermission = true;
                    return true;
                } else {
                    checkNeedPermission = false;
                    return false;
                }
            }
        }
        checkNeedPermission = false;
        return false;
    }

    public int currentErrorCode() {
        return currentErrId;
    }

    public boolean hasEnrolledFingerprints() {
        return fingerprintManagerCompat != null && fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    public boolean isHardwareDetected() {
        return fingerprintManagerCompat != null && fingerprintManagerCompat.isHardwareDetected();
    }

    /**
     * Runs the same checks as checkNeedPermission except that no enrolled print is required. A
     * device with a sensor and a secure keyguard but no prints returns true here and false there.
     */
    public boolean isSupportFingerprint() {
        if (!isMarsmallow()) {
            checkNeedPermission = false;
            return false;
        }
        if (grantedFingerprintPermission()) {
            checkNeedPermission = false;
            return false;
        }
        if (fingerprintManagerCompat != null && fingerprintManagerCompat.isHardwareDetected()) {
            if (keyguardManager.isKeyguardSecure()) {
                checkNeedPermission = true;
                return true;
            } else {
                checkNeedPermission = false;
                return false;
            }
        }
        checkNeedPermission = false;
        return false;
    }

    public boolean needPermission() {
        return checkNeedPermission;
    }

    public void setCheckNeedPermission(boolean checkNeedPermission) {
        this.checkNeedPermission = checkNeedPermission;
    }

    /**
     * Requires the permission to be granted, a sensor to be present and at least one print
     * enrolled. Unlike the two check methods, it skips the API-level and keyguard checks and
     * leaves the flag unchanged.
     */
    public boolean validFingerprint() {
        return fingerprintManagerCompat != null && !grantedFingerprintPermission() && fingerprintManagerCompat.isHardwareDetected() && fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    /**
     * Restarts scanning with the signal and listener left by the last authenticate(listener) call.
     * It does nothing if either is missing, for example after cancel() has cleared the listener.
     * Its error callback has no session check, so it reports any error whenever a listener is set.
     */
    public void authenticate() {
        try {
            if (fingerprintManagerCompat != null && cancellationSignal != null && FingerprintAuthHelper.this.listener != null) {
                this.fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationFailed() {
                        if (FingerprintAuthHelper.this.listener != null)
                            FingerprintAuthHelper.this.listener.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        if (FingerprintAuthHelper.this.listener != null)
                            FingerprintAuthHelper.this.listener.onAuthenHelp(helpMsgId, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        if (FingerprintAuthHelper.this.listener != null)
                            FingerprintAuthHelper.this.listener.onAuthenSucceeded();
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        if (FingerprintAuthHelper.this.listener != null) {
                            currentErrId = errMsgId;
                            FingerprintAuthHelper.this.listener.onAuthenError(errMsgId, errString);
                        }
                    }
                }, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives one of four events: a rejected finger, a match, an unrecoverable error with its
     * code, or a recoverable hint with its id.
     */
    public interface AuthenticateListener {
        void onAuthenticationFailed();

        void onAuthenSucceeded();

        void onAuthenError(int errorCode, CharSequence errString);

        void onAuthenHelp(int helpId, CharSequence helpString);
    }
}

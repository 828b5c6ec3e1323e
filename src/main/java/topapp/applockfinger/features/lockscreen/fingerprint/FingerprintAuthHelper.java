/*
 * Wraps fingerprint checks and authentication behind one process-wide instance.
 * authenticate(listener) stores the listener and a fresh CancelSignal, then starts the wrapper's
 * authentication. Successes and failures go to whatever listener the field holds when the callback
 * fires; errors and help messages are ignored. cancel stops the signal and clears the listener, so
 * results that arrive later reach nobody. The two check methods share the checkNeedPermission
 * field, which needPermission returns.
 */
package topapp.applockfinger.features.lockscreen.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import unnamed.CancelSignal;
import unnamed.ContextColors;
import unnamed.FingerprintManagerWrapper;

public class FingerprintAuthHelper
{
    private Context context;
    private KeyguardManager keyguardManager;
    private FingerprintManagerWrapper fingerprintManagerCompat;
    private CancelSignal cancellationSignal;
    public AuthenticateListener listener;
    private boolean checkNeedPermission;
    

    private static FingerprintAuthHelper fingerprintAuthHelper;
    /**
     * Lazily creates the single instance and keeps the context from the first call for its
     * lifetime; contexts passed later are ignored.
     */
    public static FingerprintAuthHelper instance(Context context)
    {
        if(fingerprintAuthHelper == null)
        {
            fingerprintAuthHelper = new FingerprintAuthHelper(context);
        }
        return fingerprintAuthHelper;
    }
    private FingerprintAuthHelper(Context context)
    {
             this.context = context;
             this.fingerprintManagerCompat = new FingerprintManagerWrapper(context);
             this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    // true when the fingerprint permission has NOT been granted
    private boolean grantedFingerprintPermission()
    {
        return ContextColors.checkSelfPermission(context, "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True from API 23, where the platform fingerprint API first appears; both check methods
     * return false below it.
     */
    public static boolean isMarsmallow()
    {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void authenticate(AuthenticateListener listener)
    {
        this.listener = listener;
        // Each call makes a new signal, replacing the one an earlier call may still be using, so
        // cancel reaches only the latest one.
        this.cancellationSignal = new CancelSignal();
        try {
            fingerprintManagerCompat.authenticate(null, 0, cancellationSignal,
                    new FingerprintManagerWrapper.AuthCallback()
                    {
                            @Override
                            public void onError(int errMsgId, CharSequence errString)
                            {
                            }

                            @Override
                            public void onHelp(int helpMsgId, CharSequence helpString)
                            {
                            }

                            @Override
                            public void onSucceeded(FingerprintManagerWrapper.AuthResult result)
                            {
                                    // Reads the field rather than the parameter, so once cancel
                                    // nulls it, a late success is dropped.
                                    if (FingerprintAuthHelper.this.listener != null)
                                    {
                                            FingerprintAuthHelper.this.listener.onAuthenticationSucceeded();
                                    }
                            }

                            @Override
                            public void onFailed()
                            {
                                    if (FingerprintAuthHelper.this.listener != null)
                                    {
                                            FingerprintAuthHelper.this.listener.onAuthenticationFailed();
                                    }
                            }
                    }, null);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel()
    {
            if (this.cancellationSignal != null)
            {
                    try {
                        this.cancellationSignal.cancel();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }
                    // Cleared even when no signal exists. This also blocks the no-argument
                    // authenticate until authenticate(listener) runs again.
                    this.listener = null;

    }

    /**
     * True only when all of these hold: API 23 or later, permission granted, a sensor present with
     * at least one enrolled fingerprint, and a secure keyguard. Each false path also writes false
     * to the cached field.
     */
    public boolean checkNeedPermission()
    {
            if (!isMarsmallow())
            {
                    checkNeedPermission = false;
                    return false;
            }
            if (grantedFingerprintPermission())
            {
                    checkNeedPermission = false;
                    return false;
            }
            if (fingerprintManagerCompat != null && validFingerprint())
            {
                    if (!keyguardManager.isKeyguardSecure())
                    {
                            checkNeedPermission = false;
                            return false;
                    }
                checkNeedPermission = true;
                return true;
            }
            checkNeedPermission =false;
            return false;
    }

    /**
     * Runs the same checks as checkNeedPermission except enrollment. A device on API 23+ with
     * permission, a sensor, a secure keyguard and no enrolled fingerprint gets true here but false
     * there. Both methods write the same field, so needPermission reflects whichever ran last.
     */
    public boolean checkSupportFingerprint()
    {
            if (!isMarsmallow())
            {
                    checkNeedPermission = false;
                    return false;
            }
            if (grantedFingerprintPermission())
            {
                    checkNeedPermission = false;
                    return false;
            }
            if (fingerprintManagerCompat != null && fingerprintManagerCompat.isHardwareDetected())
            {
                    if (!keyguardManager.isKeyguardSecure())
                    {
                            checkNeedPermission = false;
                            return false;
                    }
                checkNeedPermission = true;
                return true;
            }
            checkNeedPermission = false;
            return false;
    }

    public boolean hasEnrolledFingerprints()
    {
            return fingerprintManagerCompat != null && fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    public boolean isHardwareDetected()
    {
            return fingerprintManagerCompat != null && fingerprintManagerCompat.isHardwareDetected();
    }

    public boolean needPermission()
    {
            return checkNeedPermission;
    }

    public void setCheckNeedPermission(boolean checkNeedPermission)
    {
            this.checkNeedPermission = checkNeedPermission;
    }

    /**
     * Enrollment is queried only when hardware is detected, because && stops at the first false.
     */
    public boolean validFingerprint()
    {
            return fingerprintManagerCompat != null && fingerprintManagerCompat.isHardwareDetected() && fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    /**
     * Restarts authentication with the signal and listener left by authenticate(listener). It does
     * nothing when either is missing, such as after cancel or before any first call.
     */
    public void authenticate()
    {
        try {
            if (fingerprintManagerCompat != null && cancellationSignal != null && listener != null)
            {
                    fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerWrapper.AuthCallback()
                    {
                            @Override
                            public void onError(int errMsgId, CharSequence errString)
                            {
                            }

                            @Override
                            public void onHelp(int helpMsgId, CharSequence helpString)
                            {
                            }

                            @Override
                            public void onSucceeded(FingerprintManagerWrapper.AuthResult result)
                            {
                                    // listener resolves to the helper's field, so cancel silences
                                    // this callback too.
                                    if (listener != null)
                                    {
                                            listener.onAuthenticationSucceeded();
                                    }
                            }

                            @Override
                            public void onFailed()
                            {
                                    if (listener != null)
                                    {
                                            listener.onAuthenticationFailed();
                                    }
                            }

                    }, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * onAuthenticationFailed is forwarded from the wrapper's onFailed; wrapper errors never reach
     * this interface.
     */
    public interface AuthenticateListener
    {
            void onAuthenticationSucceeded();

            void onAuthenticationFailed();
    }
}

/*
 * Adapts the platform fingerprint authentication callback to FingerprintCompat.AuthCallback,
 * forwarding help, error and failure events with their codes and messages unchanged.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

public class FingerprintCallbackAdapter extends FingerprintManager.AuthenticationCallback {
  public final FingerprintCompat.AuthCallback callbacks;

  public FingerprintCallbackAdapter(FingerprintCompat.AuthCallback callbacks) {
    this.callbacks = callbacks;
  }

  @Override public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    callbacks.onHelp(helpMsgId, helpString);
  }

  @Override public void onAuthenticationError(int errMsgId, CharSequence errString) {
    callbacks.onError(errMsgId, errString);
  }

  @Override public void onAuthenticationFailed() {
    callbacks.onFailed();
  }

  /**
   * On success the result's crypto object is converted by the Api23 helpers and wrapped in an
   * AuthResult before reaching the callback.
   */
  @Override public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    callbacks.onSucceeded(new FingerprintCompat.AuthResult(
        FingerprintCompat.Api23.unwrapCryptoObject(FingerprintCompat.Api23.getCryptoObject(result))));
  }
}

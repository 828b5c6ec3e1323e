/*
 * Argument-free success notification; it has no failure method.
 */
package securitylock.fingerlock.features.mediavault.callback;

public interface OnHideMediasListener {
    void onSuccess();
}

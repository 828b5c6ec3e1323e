/*
 * Callback pair for a permission dialog's cancel and confirm choices.
 */
package securitylock.fingerlock.callback;

public interface OnCLickBottomPermissionDialog {
    void onCancelPermission();

    void onConfirmPermission();
}

package topapp.applockfinger.callback;

/**
 * The two outcomes of the bottom permission dialog: cancel or confirm.
 */
public interface OnCLickBottomPermissionDialog {
    void onCancelPermission();

    void onConfirmPermission();
}

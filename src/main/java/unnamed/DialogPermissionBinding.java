package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout_dialog_permission.
 */
public final class DialogPermissionBinding {
    public final LinearLayout root;
    public final TextView tvMessage;
    public final TextView tvNegativeButton;
    public final TextView tvPositiveButton;
    public final TextView tvTitle;

    public DialogPermissionBinding(LinearLayout root, TextView tvMessage, TextView tvNegativeButton, TextView tvPositiveButton, TextView tvTitle) {
        this.root = root;
        this.tvMessage = tvMessage;
        this.tvNegativeButton = tvNegativeButton;
        this.tvPositiveButton = tvPositiveButton;
        this.tvTitle = tvTitle;
    }
}

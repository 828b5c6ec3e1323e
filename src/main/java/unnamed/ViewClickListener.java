/*
 * Runs handleClick on the wrapped ClickAction, used as a BaseDialog, then passes that dialog's
 * handle to Preconditions2.check.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final ClickAction presenter;

    @Override
    public final void onClick(View view) {
        BaseDialog dialog = presenter;
        dialog.handleClick();
        Preconditions2.check(dialog.handle);
    }

    public ViewClickListener(ClickAction clickAction) {
        presenter = clickAction;
    }
}

/*
 * Forwards any cancel of the dialog it is set on to owner.cancel(), ignoring which DialogInterface
 * was passed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final BaseDialog owner;

    public CancelListener(final BaseDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.cancel();
    }
}

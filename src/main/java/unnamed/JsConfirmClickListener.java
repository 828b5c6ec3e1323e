/*
 * Confirms the held JavaScript dialog result on any click of the attached dialog, whichever dialog
 * or button it came from.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    @Override
    public final void onClick(DialogInterface dialog, int v) {
        (this).result.confirm();
    }

    public JsConfirmClickListener(JsResult result) {
        this.result = result;
    }
}

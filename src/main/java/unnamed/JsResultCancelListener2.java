/*
 * Dialog click listener that cancels the wrapped JavaScript dialog result, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultCancelListener2 implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultCancelListener2(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}

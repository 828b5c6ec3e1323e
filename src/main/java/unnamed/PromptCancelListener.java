/*
 * Cancelling the dialog cancels the held WebView JsPromptResult, so the page's pending prompt is
 * answered as cancelled instead of left waiting.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final JsPromptResult result;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }

    public PromptCancelListener(JsPromptResult jsPromptResult) {
        this.result = jsPromptResult;
    }
}

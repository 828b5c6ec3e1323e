/*
 * Dialog button listener that confirms a WebView JavaScript prompt with the current text of the
 * input field. That text becomes the prompt's return value in the page.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    
    public final JsPromptResult result;
    
    public final EditText input;
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        result.confirm(input.getText().toString());
    }
    
    public PromptConfirmListener(JsPromptResult jsPromptResult, EditText editText) {
        this.result = jsPromptResult;
        this.input = editText;
    }
}

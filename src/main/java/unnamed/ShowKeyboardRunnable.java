/*
 * Shows the soft keyboard for a stored view when run, for example after being posted to that view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(View view) {
        super();
        this.view = view;
    }

    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE and flag 1 is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    @Override
    public void run() {
        ((InputMethodManager)this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, 1);
    }
}

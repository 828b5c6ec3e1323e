/*
 * Click listener that forwards each click to a wrapped listener and then calls V(1) on the held
 * snackbar.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarClickListener implements View.OnClickListener {

    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The wrapped listener runs first; if it throws, the snackbar call on the next line is
        // skipped.
        listener.onClick(view);
        snackbar.V(1);
    }
}

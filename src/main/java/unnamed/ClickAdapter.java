/*
 * Adapts a click action to a view click listener, passing every click to perform and ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

public final class ClickAdapter implements View.OnClickListener {
    public final ClickAction action;

    @Override
    public final void onClick(View v) {
        this.action.perform();
    }

    public ClickAdapter(ClickAction action) {
        this.action = action;
    }
}

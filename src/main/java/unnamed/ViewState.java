/*
 * Wraps a view with a dirty flag and a count, starting at false and zero.
 */
package unnamed;

import android.view.View;

public final class ViewState {
    public final View view;
    public boolean dirty = false;
    public int count = 0;

    public ViewState(AvailabilityCheck view) {
        // A non-View argument throws ClassCastException here.
        this.view = (View) view;
    }

}

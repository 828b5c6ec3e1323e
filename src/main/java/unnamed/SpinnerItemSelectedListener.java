/*
 * Reacts to item selection for a popup list window by clearing its list view's selectionHidden
 * flag; nothing selected is a no-op.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PopupListWindow owner;

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public SpinnerItemSelectedListener(PopupListWindow popupListWindow) {
        this.owner = popupListWindow;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position -1 leaves the flag alone, and a null list view is skipped as well.
        if (i != -1) {
            PopupListView listView = this.owner.listView;
            if (listView != null) {
                listView.selectionHidden = false;
            }
        }
    }
}

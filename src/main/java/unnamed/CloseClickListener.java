package unnamed;

import android.view.View;

/**
 * The close icon of the app list's search field: clears the text and shows every app again.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final AppListActivity activity;

    public CloseClickListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.searchInput != null && activity.adapter != null) {
            activity.searchInput.setText("");
            activity.adapter.showAllItems();
        }
    }
}

package unnamed;

import android.view.View;

import securitylock.fingerlock.features.mediavault.filevault.FileHideActivity;

/**
 * The close icon of the file picker's search: clears the text and shows every file again.
 */
public final class CloseSearchClickListener implements View.OnClickListener {
    public final FileHideActivity activity;

    public CloseSearchClickListener(FileHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.searchEdit != null && activity.adapter != null) {
            activity.searchEdit.setText("");
            activity.adapter.resetFilter();
        }
    }
}

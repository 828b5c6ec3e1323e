package unnamed;

import android.view.View;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediapicker.SelectMediaActivity;

/**
 * The "check all" box of the picker: selects every item of the album, or clears the selection.
 */
public final class CheckAllListener implements View.OnClickListener {
    public final SelectMediaActivity activity;

    public CheckAllListener(SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectMediaActivity activity = this.activity;
        if (activity.mediaList == null || activity.selectedList == null) return;
        activity.allChecked = activity.checkAllBox.isChecked();
        activity.selectedList.clear();
        for (MediaVaultModel media : activity.mediaList) {
            media.selected = activity.allChecked;
        }
        if (activity.allChecked) {
            activity.selectedList.addAll(activity.mediaList);
        }
        activity.adapter.notifyDataSetChanged();
        activity.sizeText.setText("(" + activity.selectedList.size() + ")");
        activity.updateCountDown();
    }
}

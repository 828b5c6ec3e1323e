package unnamed;

import android.view.View;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * The check-all box of the picker tabs: selects every listed item, or clears the selection when
 * all are already selected. Selection keys are list positions, as in onClickCheckItem.
 */
public final class CheckAllClickListener implements View.OnClickListener {
    public final NewVaultManagerActivity activity;

    public CheckAllClickListener(NewVaultManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean selectAll = activity.selectedItems.size() != activity.items.size();
        activity.selectedItems.clear();
        for (int position = 0; position < activity.items.size(); position++) {
            StatusRecord item = activity.items.get(position);
            item.selected = selectAll;
            if (selectAll) {
                activity.selectedItems.put(position, item);
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateSelectionUi();
    }
}

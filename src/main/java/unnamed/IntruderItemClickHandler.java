package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import securitylock.fingerlock.features.intruder.IntruderListActivity;

/**
 * Item taps of the intruder list. In edit mode a tap selects or unselects the capture and the
 * delete label shows the new count; outside edit mode a tap does nothing.
 */
public final class IntruderItemClickHandler implements IntruderListActivity.OnClickItemIntrusder {
    public final IntruderListActivity activity;

    public IntruderItemClickHandler(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(IntruderItem intruder, int position) {
        IntruderListActivity.IntruderAdapter adapter = activity.adapter;
        if (adapter == null || !adapter.selectionMode) {
            return;
        }
        if (!adapter.selectedIds.remove(intruder.id)) {
            adapter.selectedIds.add(intruder.id);
        }
        // The rebind records or drops the row's path in selectedPaths.
        adapter.notifyItemChanged(position);
        if (activity.countView != null) {
            activity.countView.setText(String.format("%s (%d)", activity.getString(R.string.applock_delete), adapter.selectedIds.size()));
        }
    }
}

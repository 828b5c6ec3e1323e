package unnamed;

import android.view.View;

import securitylock.fingerlock.features.intruder.IntruderListActivity;

/**
 * A tap on a row of the intruder list, passed on to the adapter's item listener with the row's
 * capture and position.
 */
public final class IntruderItemClickListener implements View.OnClickListener {
    public final IntruderListActivity.IntruderAdapter adapter;
    public final IntruderItem intruder;
    public final int position;

    public IntruderItemClickListener(IntruderListActivity.IntruderAdapter adapter, IntruderItem intruder, int position) {
        this.adapter = adapter;
        this.intruder = intruder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(intruder, position);
        }
    }
}

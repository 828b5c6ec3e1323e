/*
 * Click handler for a vault file row that sends the row's position and record to the adapter's
 * callback.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.android11.VaultAdapter;

public final class CheckItemClickListener implements View.OnClickListener {
    public final VaultAdapter.FileViewHolder holder;
    public final int position;
    public final StatusRecord item;

    public CheckItemClickListener(VaultAdapter.FileViewHolder holder, int position, StatusRecord statusRecord) {
        this.holder = holder;
        this.position = position;
        this.item = statusRecord;
    }

    @Override
    public final void onClick(View view) {
        // The adapter is read from the holder at click time, not stored, and the cast requires the
        // holder to be bound to a VaultAdapter.
        VaultAdapter.Callback callback = ((VaultAdapter) this.holder.getBindingAdapter()).listener;
        // Clicks are dropped when no callback is registered.
        if (callback != null) {
            callback.onClickCheckItem(this.position, this.item);
        }
    }
}

/*
 * Handles clicks on a vault media row's check control. It looks up the adapter the holder is
 * currently bound to, and reports the position and item to that adapter's listener if one is set.
 * The position is captured at construction, not read at click time.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.android11.VaultAdapter;

public final class MediaCheckItemClickListener implements View.OnClickListener {
    public final VaultAdapter.MediaViewHolder holder;
    public final int position;
    public final StatusRecord item;

    public MediaCheckItemClickListener(VaultAdapter.MediaViewHolder holder, int position, StatusRecord item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        VaultAdapter.Callback callback = ((VaultAdapter) holder.getBindingAdapter()).listener;
        if (callback != null) {
            callback.onClickCheckItem(position, item);
        }
    }
}

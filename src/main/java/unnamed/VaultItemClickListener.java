package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import securitylock.fingerlock.features.android11.VaultAdapter;

/**
 * A tap on a vault row or tile. Position and item are the ones bound; the adapter's callback is
 * read at click time, and a click with no callback does nothing.
 */
public final class VaultItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final StatusRecord item;

    public VaultItemClickListener(RecyclerView.ViewHolder holder, int position, StatusRecord item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        VaultAdapter.Callback callback = ((VaultAdapter) holder.getBindingAdapter()).listener;
        if (callback != null) {
            callback.onClickItem(position, item);
        }
    }
}

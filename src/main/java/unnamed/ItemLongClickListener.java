package unnamed;

import android.view.View;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.adapter.FileVaultAdapter;

/**
 * A long press on a vault file row: reported to the screen, which starts selecting with it.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileVaultAdapter adapter;
    public final FileVaultAdapter.FileViewHolder holder;
    public final MediaVaultModel model;
    public final int position;

    public ItemLongClickListener(FileVaultAdapter adapter, FileVaultAdapter.FileViewHolder holder, MediaVaultModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.fileClickListener == null) {
            return false;
        }
        holder.checkBox.setChecked(true);
        adapter.fileClickListener.onLongClickItem(model, position, true);
        return true;
    }
}

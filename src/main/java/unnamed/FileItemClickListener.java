/*
 * Toggles a file item's selection when its view is clicked. It flips the checkbox and the model's
 * selected flag together, then reports the model, position and new state to the adapter's click
 * listener if one is set.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.adapter.FileVaultAdapter;

/**
 * Click listener for file item
 */
public final class FileItemClickListener implements View.OnClickListener {
    public final FileVaultAdapter adapter;
    public final FileVaultAdapter.FileViewHolder holder;
    public final MediaVaultModel model;
    public final int position;

    @Override
    public final void onClick(View view) {
        FileVaultAdapter adapter = this.adapter;
        FileVaultAdapter.FileViewHolder holder = this.holder;
        MediaVaultModel medi = this.model;
        int position = this.position;
        Objects.requireNonNull(adapter);
        // The checkbox is set from the old flag before the flag flips, so both end on the same new
        // value.
        holder.checkBox.setChecked(!medi.selected);
        medi.selected = !medi.selected;
        // With no listener the selection still toggles; only the report is skipped.
        if (adapter.fileClickListener != null) {
            adapter.fileClickListener.onClickItem(medi, position, medi.selected);
        }
    }

    public FileItemClickListener(FileVaultAdapter adapter, FileVaultAdapter.FileViewHolder holder, MediaVaultModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }
}

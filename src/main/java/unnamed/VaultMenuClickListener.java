/*
 * Serves one popup menu per file row and binds that row's holder and model. A click with the
 * details, unlock or delete id goes to the adapter's menuListener, along with the model and the
 * row's position. Other ids, or a missing listener, do nothing. Every path returns true, so the
 * click always counts as handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.adapter.FileVaultAdapter;

public final class VaultMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FileVaultAdapter.FileViewHolder holder;
    public final MediaVaultModel model;

    public VaultMenuClickListener(FileVaultAdapter.FileViewHolder holder, MediaVaultModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FileVaultAdapter.FileViewHolder viewHolder = this.holder;
        MediaVaultModel model = this.model;
        // The listener is read at click time, so a listener set after the menu was built is still
        // used.
        if (viewHolder.adapter.menuListener != null) {
            int itemId = menuItem.getItemId();
            if (itemId == ResourceIds.menu_custom_details) {
                // getAdapterPosition is read at click time, so it reflects moves since binding,
                // and it can be RecyclerView.NO_POSITION (-1) once the holder is unbound.
                viewHolder.adapter.menuListener.onButtonInfoClicked(model, viewHolder.getAdapterPosition());
                return true;
            } else if (itemId == ResourceIds.menu_custom_unlock) {
                viewHolder.adapter.menuListener.onButtonUnlockClicked(model, viewHolder.getAdapterPosition());
                return true;
            } else if (itemId != ResourceIds.menu_custom_delete) {
                return true;
            } else {
                viewHolder.adapter.menuListener.onButtonDeleteClicked(model, viewHolder.getAdapterPosition());
                return true;
            }
        } else {
            return true;
        }
    }
}

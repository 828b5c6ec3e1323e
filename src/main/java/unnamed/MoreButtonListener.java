package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;
import android.widget.PopupMenu;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.adapter.FileVaultAdapter;

/**
 * The row's more button: a menu to open, show info, move out or delete the file.
 */
public final class MoreButtonListener implements View.OnClickListener {
    public final FileVaultAdapter adapter;
    public final FileVaultAdapter.FileViewHolder holder;
    public final MediaVaultModel model;

    public MoreButtonListener(FileVaultAdapter adapter, FileVaultAdapter.FileViewHolder holder, MediaVaultModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        View anchor = holder.popupAnchor != null ? holder.popupAnchor : view;
        PopupMenu menu = new PopupMenu(view.getContext(), anchor);
        menu.inflate(R.menu.menu_file_vault_item);
        menu.setOnMenuItemClickListener(item -> {
            FileVaultAdapter.MusicPopupMenuListener listener = adapter.menuListener;
            int position = holder.getAdapterPosition();
            if (listener == null || position == -1) {
                return false;
            }
            int id = item.getItemId();
            if (id == R.id.action_open) {
                listener.onButtonOpenClicked(model, position);
            } else if (id == R.id.action_info) {
                listener.onButtonInfoClicked(model, position);
            } else if (id == R.id.action_move_out) {
                listener.onButtonUnlockClicked(model, position);
            } else if (id == R.id.action_delete) {
                listener.onButtonDeleteClicked(model, position);
            } else {
                return false;
            }
            return true;
        });
        menu.show();
    }
}

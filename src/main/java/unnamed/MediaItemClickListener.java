package unnamed;

import android.view.View;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediapicker.adapter.MediaSelectAdapter;

/**
 * Tap on a media cell. With checkboxes shown it toggles the item's selection and reports
 * onClickMediaVaultSelected; with them hidden it reports onClickMediaChooseSelected.
 */
public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaSelectAdapter adapter;
    public final MediaSelectAdapter.MediaViewHolder holder;
    public final MediaVaultModel media;
    public final int position;

    public MediaItemClickListener(MediaSelectAdapter adapter, MediaSelectAdapter.MediaViewHolder holder, MediaVaultModel media, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.media = media;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MediaSelectAdapter.OnClickMediaSelectedListener listener = adapter.onClickMediaSelectedListener;
        if (media == null || listener == null) return;
        if (adapter.hideSelect) {
            listener.onClickMediaChooseSelected(position, media.selected);
            return;
        }
        media.selected = !media.selected;
        holder.checkBox.setChecked(media.selected);
        listener.onClickMediaVaultSelected(position, media.selected);
    }
}

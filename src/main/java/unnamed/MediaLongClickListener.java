/*
 * Long-click listener bound to one adapter position and its MediaVaultModel. It reports the
 * position and the model's selected value to the adapter's OnClickMediaSelectedListener when one
 * is set. Both the listener and selected are read at click time, so later changes to them are
 * seen. It returns false, so the long click is not marked as consumed.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediapicker.adapter.MediaSelectAdapter;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaSelectAdapter adapter;
    public final int position;
    public final MediaVaultModel model;

    public MediaLongClickListener(MediaSelectAdapter adapter, int position, MediaVaultModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaSelectAdapter adapter = this.adapter;
        int position = this.position;
        MediaVaultModel model = this.model;
        final MediaSelectAdapter.OnClickMediaSelectedListener listener = adapter.onClickMediaSelectedListener;
        if (listener != null) {
            listener.onLongClickMediaVault(position, model.selected);
        }
        return false;
    }
}

package topapp.applockfinger.features.mediavault.callback;

import java.util.ArrayList;

import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

/**
 * Delivers the loaded file records, which FileHideActivity keeps as mediaItems.
 */
public interface OnLoadFileDataListener {
    void onSuccess(ArrayList<MediaVaultModel> data);
}

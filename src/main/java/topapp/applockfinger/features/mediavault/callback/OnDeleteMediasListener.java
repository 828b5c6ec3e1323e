package topapp.applockfinger.features.mediavault.callback;

import java.util.List;

import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

/**
 * Implementations must override onSucces exactly as it is spelled.
 */
public interface OnDeleteMediasListener {
    void onSucces(List<MediaVaultModel> mediasList);
}

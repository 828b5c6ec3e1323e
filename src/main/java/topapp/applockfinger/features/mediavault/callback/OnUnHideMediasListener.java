package topapp.applockfinger.features.mediavault.callback;

import java.util.List;

import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

/**
 * Receives the media records that were unhidden once the operation succeeds.
 */
public interface OnUnHideMediasListener {
    void onSuccess(List<MediaVaultModel> unHideMedias);
}

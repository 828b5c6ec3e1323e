/*
 * Implementers must override onSucces, spelled as written, which receives a List of
 * MediaVaultModel entries.
 */
package securitylock.fingerlock.features.mediavault.callback;

import java.util.List;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

public interface OnDeleteMediasListener {
    void onSucces(List<MediaVaultModel> mediasList);
}

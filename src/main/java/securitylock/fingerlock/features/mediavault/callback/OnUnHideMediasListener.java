/*
 * Success callback that receives a List of MediaVaultModel entries, passed as unHideMedias.
 */
package securitylock.fingerlock.features.mediavault.callback;

import java.util.List;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

public interface OnUnHideMediasListener {
    void onSuccess(List<MediaVaultModel> unHideMedias);
}

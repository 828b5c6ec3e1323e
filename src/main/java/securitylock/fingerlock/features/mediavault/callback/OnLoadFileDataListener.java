/*
 * Delivers loaded entries as an ArrayList, so receivers get a mutable list type.
 */
package securitylock.fingerlock.features.mediavault.callback;

import java.util.ArrayList;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

public interface OnLoadFileDataListener {
    void onSuccess(ArrayList<MediaVaultModel> data);
}

package unnamed;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * The documents group opens tab 4, the vault's documents.
 */
public final class FilesGroupClickListener extends VaultGroupClickListener {
    public FilesGroupClickListener(NewVaultManagerActivity activity) {
        super(activity, 4);
    }
}

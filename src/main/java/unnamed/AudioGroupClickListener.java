package unnamed;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * The audio group opens tab 3, the vault's audio.
 */
public final class AudioGroupClickListener extends VaultGroupClickListener {
    public AudioGroupClickListener(NewVaultManagerActivity activity) {
        super(activity, 3);
    }
}

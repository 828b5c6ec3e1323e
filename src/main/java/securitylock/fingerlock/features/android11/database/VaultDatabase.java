/*
 * Room database type whose only DAO is VaultDAO; VaultDatabase_Impl implements it.
 */
package securitylock.fingerlock.features.android11.database;

import androidx.room.RoomDatabase;

public abstract class VaultDatabase extends RoomDatabase {

    public static VaultDatabase vaultInstance;

    public abstract VaultDAO getVaultDao();
}

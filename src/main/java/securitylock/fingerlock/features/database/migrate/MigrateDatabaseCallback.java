/*
 * A single no-argument success notification; the interface has no failure counterpart.
 */
package securitylock.fingerlock.features.database.migrate;

public interface MigrateDatabaseCallback {
    void onSuccess();
}

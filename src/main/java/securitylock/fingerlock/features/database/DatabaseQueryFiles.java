/*
 * Adds a long-identifier delete on top of the ApplockDatabaseQuery operations.
 */
package securitylock.fingerlock.features.database;

public interface DatabaseQueryFiles<T> extends ApplockDatabaseQuery<T> {
    void deleteLongId(long indexLong);
}

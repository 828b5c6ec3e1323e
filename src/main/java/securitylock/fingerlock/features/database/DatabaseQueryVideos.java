/*
 * ApplockDatabaseQuery extended with one extra delete that accepts a long.
 */
package securitylock.fingerlock.features.database;

public interface DatabaseQueryVideos<T> extends ApplockDatabaseQuery<T> {
    void deleteLongId(long indexLong);
}

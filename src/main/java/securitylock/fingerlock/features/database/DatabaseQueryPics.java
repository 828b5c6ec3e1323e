/*
 * Same contract as ApplockDatabaseQuery, plus deletion by a long identifier.
 */
package securitylock.fingerlock.features.database;

public interface DatabaseQueryPics<T> extends ApplockDatabaseQuery<T> {
    void deleteLongId(long indexLong);
}

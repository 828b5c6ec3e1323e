/*
 * Extends ApplockDatabaseQuery with a delete that takes a long identifier.
 */
package securitylock.fingerlock.features.database;

public interface DatabaseQueryAudios<T> extends ApplockDatabaseQuery<T> {
        void deleteLongId(long indexLong);
    }

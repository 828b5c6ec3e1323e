/*
 * Generic storage contract for T items: save returns a boolean, delete and update take int
 * indexes, and get takes an id.
 */
package securitylock.fingerlock.features.database;

import java.util.List;

public interface ApplockDatabaseQuery<T> {
    boolean save(T item);

    void delete(int index);

    void update(int oldIndex, T newItem);

    T get(int id);

    T getFirst();

    List<T> getAll();

    void destroy();
}

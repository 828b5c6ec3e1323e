package unnamed;

import java.util.List;

/**
 * Where the password safe's entries are kept.
 */
public interface PasswordStore<T> {

    /** Every stored entry, oldest first. */
    List<T> getAllPasswords();

    /** Stores a new entry and returns its row id. */
    long insert(T item);

    /** Rewrites the stored entry with the same id. */
    void update(T item);
}

package unnamed;

/**
 * Creates an instance of the requested class, typed as that class.
 */
public interface ViewModelFactory {
    <T extends SharedObjectCache> T create(Class<T> modelClass);
}

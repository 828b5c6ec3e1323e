/*
 * Exposes one method returning the default ViewModelFactory.
 */
package unnamed;

public abstract interface HasViewModelFactory {
    public abstract ViewModelFactory getDefaultViewModelProviderFactory();
}

/*
 * Each get() builds a new RepositoryBinding from the first provider's result, cast to Repository,
 * and from the second provider wrapped by SingleCheckProvider.lazy rather than called.
 */
package unnamed;

public final class PairedProvider implements Provider2 {
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public PairedProvider(Provider2 firstProvider, Provider2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        Object first = this.firstProvider.get();
        ValueSupplier lazy = SingleCheckProvider.lazy(this.secondProvider);
        return new RepositoryBinding((Repository) first, lazy);
    }
}

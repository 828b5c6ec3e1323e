/*
 * On each get(), hands the holder's context to GraphModule.provideContext; holder must be a
 * ContextHolder or the cast fails.
 */
package unnamed;

public final class ContextProvider implements Provider2 {
    public final Provider2 holder;

    public ContextProvider(Provider2 provider) {
        this.holder = provider;
    }

    @Override
    public final Object get() {
        return GraphModule.provideContext(((ContextHolder) this.holder).getContext());
    }
}

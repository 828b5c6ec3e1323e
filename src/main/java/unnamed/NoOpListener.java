package unnamed;

/**
 * Shared instance that ignores every supplier it receives.
 */
public final class NoOpListener implements CallbackSource.Callback {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // unnamed.CallbackSource.Callback
    public final void accept(Supplier2 supplier) {
        // Only reads the provider's state constant; the value is unused.
        int i = LazySingletonProvider.STATE_UNINITIALIZED;
    }
}

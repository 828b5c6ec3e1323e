/*
 * Asks the delegate for an instance, casts it to FileStorage and wraps it in a new SessionWrapper
 * on every get call.
 */
package unnamed;

public final class SessionWrapperProvider implements InstanceProvider {

    public final InstanceProvider delegate;

    public SessionWrapperProvider(InstanceProvider provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        return new SessionWrapper((FileStorage) this.delegate.get());
    }
}

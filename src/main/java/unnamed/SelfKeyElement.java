/*
 * A singleton context element that is its own key, so a lookup by its key finds this same
 * instance. Folding, lookup, key removal and combining are delegated to the interface's default
 * implementations.
 */
package unnamed;

public final class SelfKeyElement implements ExecutionContext.Element, ExecutionContext.Key<SelfKeyElement> {
    public static final SelfKeyElement INSTANCE = new SelfKeyElement();

    @Override
    public <R> R fold(R initial, BinaryFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        return ExecutionContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
        return ExecutionContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public ExecutionContext.Key<?> getKey() {
        return this;
    }

    @Override
    public ExecutionContext minusKey(ExecutionContext.Key<?> key) {
        return ExecutionContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return ExecutionContext.Element.DefaultImpls.plus(this, context);
    }
}

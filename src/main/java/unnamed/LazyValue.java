/*
 * The first get runs the provider once under the lock and caches its result, null included, since
 * only the UNINITIALIZED sentinel means unset.
 */
package unnamed;

public class LazyValue<T> implements Supplier2<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile Supplier2<T> provider;

    public LazyValue(Supplier2<T> provider2) {
        this.provider = provider2;
    }

    @Override
    public T get() {
        Object result = this.value;
        Object obj = UNINITIALIZED;
        if (result == obj) {
            synchronized (this) {
                // Re-checked under the lock so a thread that lost the race reuses the cached value
                // rather than calling the provider again.
                result = this.value;
                if (result == obj) {
                    result = this.provider.get();
                    this.value = result;
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}

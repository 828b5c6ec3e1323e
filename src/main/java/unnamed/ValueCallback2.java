package unnamed;

/**
 * A callback interface used to receive a value.
 *
 * @param <T> The type of the received value.
 */
public interface ValueCallback2<T> {
    /**
     * This interface sets no rule on null values or on which thread calls it.
     */
    void onValue(T value);
}

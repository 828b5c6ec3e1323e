package unnamed;

/**
 * Represents an operation that accepts a single {@code String}-valued argument and
 * returns no result.
 */
public interface StringConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(String value);
}

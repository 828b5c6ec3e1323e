package unnamed;

/**
 * Creates a {@link ResultFilter} for a given input.
 *
 * @param <R> The type of result produced.
 */
public interface TaskFactory<R> {

    /**
     * Creates a {@link ResultFilter} for the given input.
     *
     * @param input  the input object.
     * @param lite   flag passed on to the implementation.
     * @return the created {@link ResultFilter}.
     */
    ResultFilter<R> create(TaskInput input, boolean lite);
}

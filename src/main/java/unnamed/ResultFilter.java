/*
 * Tests whether a result of type R passes, given an Options value that has no members of its own.
 */
package unnamed;

public interface ResultFilter<R> {
    interface Options {
    }

    boolean accept(R result, Options options);
}

/*
 * Predicate that returns the opposite of the wrapped predicate's answer for the same input.
 * Exceptions thrown by the wrapped test pass through unchanged.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class NegatedPredicate implements Predicate {

    public final Predicate predicate;

    @Override
    public final boolean test(Object obj) {
        return !predicate.test(obj);
    }

    public NegatedPredicate(Predicate predicate) {
        this.predicate = predicate;
    }
}

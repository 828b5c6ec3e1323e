/*
 * Combines two predicates with a short-circuit OR.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class OrPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    @Override
    public final boolean test(Object obj) {
        Predicate firstPredicate = this.first;
        Predicate secondPredicate = this.second;
        // second runs only when first returns false. If first accepts obj, second is never called.
        return firstPredicate.test(obj) || secondPredicate.test(obj);
    }

    public OrPredicate(Predicate firstPredicate, Predicate secondPredicate) {
        this.first = firstPredicate;
        this.second = secondPredicate;
    }
}

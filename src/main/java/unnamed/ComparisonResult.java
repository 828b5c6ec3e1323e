/*
 * Chains comparisons so that the first unequal pair decides the result. EQUAL compares each pair
 * and moves to LESS or GREATER by its sign; those Fixed instances ignore every later comparison
 * and return themselves, so getValue gives -1, 0 or 1 for the whole chain. Example:
 * EQUAL.compare(3, 5) gives LESS, and LESS.compare(9, 1) still gives LESS with value -1.
 */
package unnamed;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ComparisonResult {
    public static final ComparisonResult EQUAL = new ComparisonResult() {
        // Reads LESS and GREATER only when it is called, so it works even though EQUAL is created
        // before those fields are set during class initialization.
        public ComparisonResult fromSign(int sign) {
            return sign < 0 ? ComparisonResult.LESS : sign > 0 ? ComparisonResult.GREATER : ComparisonResult.EQUAL;
        }

        @Override // unnamed.ComparisonResult
        public ComparisonResult compare(int left, int right) {
            return fromSign(left < right ? -1 : left > right ? 1 : 0);
        }

        @Override // unnamed.ComparisonResult
        public ComparisonResult compareBooleans(boolean left, boolean right) {
            // False sorts before true, so compareBooleans(true, false) gives GREATER.
            return fromSign(left == right ? 0 : left ? 1 : -1);
        }

        @Override // unnamed.ComparisonResult
        public <T> ComparisonResult compareWith(@NullableDecl T previous, @NullableDecl T newer, Comparator<T> comp) {
            // Only the sign of the comparator's result matters; whether nulls are accepted is up
            // to the comparator.
            return fromSign(comp.compare(previous, newer));
        }

        @Override // unnamed.ComparisonResult
        public ComparisonResult compareBooleansReversed(boolean left, boolean right) {
            // True sorts first here, so compareBooleansReversed(true, false) gives LESS.
            return fromSign(right == left ? 0 : right ? 1 : -1);
        }

        @Override // unnamed.ComparisonResult
        public int getValue() {
            return 0;
        }
    };
    public static final ComparisonResult LESS = new Fixed(-1);
    public static final ComparisonResult GREATER = new Fixed(1);

    public ComparisonResult() {
    }

    public abstract ComparisonResult compare(int left, int right);

    public abstract ComparisonResult compareBooleans(boolean left, boolean right);

    public abstract ComparisonResult compareBooleansReversed(boolean left, boolean right);

    public abstract <T> ComparisonResult compareWith(@NullableDecl T t, @NullableDecl T t2, Comparator<T> comparator);

    public abstract int getValue();

    public static final class Fixed extends ComparisonResult {
        public final int value;

        public Fixed(int value) {
            this.value = value;
        }

        @Override // unnamed.ComparisonResult
        public int getValue() {
            return this.value;
        }

        @Override // unnamed.ComparisonResult
        public ComparisonResult compare(int left, int right) {
            return this;
        }

        @Override // unnamed.ComparisonResult
        public ComparisonResult compareBooleans(boolean left, boolean right) {
            return this;
        }

        @Override // unnamed.ComparisonResult
        public <T> ComparisonResult compareWith(@NullableDecl T t, @NullableDecl T t2, @NullableDecl Comparator<T> comparator) {
            return this;
        }

        @Override // unnamed.ComparisonResult
        public ComparisonResult compareBooleansReversed(boolean left, boolean right) {
            return this;
        }
    }
}

/*
 * A one-argument function that returns the part of the captured input covered by the given
 * IntRange, failing when the range is null.
 */
package unnamed;

public final class MatchMapper extends LambdaBase implements UnaryFunction {
    public final CharSequence $input;

    public MatchMapper(CharSequence charSequence) {
        super(1);
        this.$input = charSequence;
    }

    @Override
    public Object invoke(Object o) {
        IntRange intRange = (IntRange) o;
        Intrinsics.checkNotNullParameter(intRange, "it");
        return TextRanges.substring(this.$input, intRange);
    }
}

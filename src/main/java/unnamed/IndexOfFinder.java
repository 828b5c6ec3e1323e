/*
 * A two-argument function that searches a character sequence from a start index for the first of a
 * fixed set of delimiter characters, optionally ignoring case, returning the index paired with
 * match length 1, or null when none is found.
 */
package unnamed;

public final class IndexOfFinder extends ArityLambda implements BinaryFunction {
    public final char[] $delimiters;
    public final boolean $ignoreCase;

    public IndexOfFinder(char[] cArr, boolean z) {
        super(2);
        this.$delimiters = cArr;
        this.$ignoreCase = z;
    }

    @Override
    public Object invoke(Object receiver, Object startIndexValue) {
        CharSequence collectionsString = (CharSequence) receiver;
        int startIndex = ((Number) startIndexValue).intValue();
        NullChecks.checkParameter(collectionsString, "$this$$receiver");
        int index = StringSearch.indexOfAny(collectionsString, this.$delimiters, startIndex, this.$ignoreCase);
        if (index < 0) {
            return null;
        }
        return new ValuePair<>(Integer.valueOf(index), 1);
    }
}

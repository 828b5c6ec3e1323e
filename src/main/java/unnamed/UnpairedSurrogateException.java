/*
 * IllegalArgumentException whose message gives the index of an unpaired surrogate and the input's
 * length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int index, int length) {
        super(LogStrings.concatWithTwoInts("Unpaired surrogate at index ", index, " of ", length));
    }
}

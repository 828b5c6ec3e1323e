/*
 * Holds one FirstCallback and one SecondCallback and forwards acceptFirst to the second and
 * acceptSecond to the first.
 */
package unnamed;

public final class PairedCallbacks implements FirstCallback, SecondCallback {
    public final FirstCallback first;
    public final SecondCallback second;

    public PairedCallbacks(FirstCallback firstCallback, SecondCallback secondCallback) {
        this.first = firstCallback;
        this.second = secondCallback;
    }

    /**
     * Both held delegates must themselves be PairedCallbacks, or the cast throws
     * ClassCastException.
     */
    public final void acceptFirst(Result2 result) {
        ((PairedCallbacks) this.second).acceptFirst(result);
    }

    public final void acceptSecond(ResultCallbacks2 resultCallbacks) {
        ((PairedCallbacks) this.first).acceptSecond(resultCallbacks);
    }
}

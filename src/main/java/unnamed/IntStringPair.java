/*
 * Immutable holder that pairs an int key with a String value.
 */
package unnamed;

public class IntStringPair {
    public final int key;
    public final String value;

    public IntStringPair(int i, String str) {
        this.key = i;
        this.value = str;
    }
}

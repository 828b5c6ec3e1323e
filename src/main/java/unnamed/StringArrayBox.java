/*
 * Keeps the given string array as values.
 */
package unnamed;

public final class StringArrayBox {
    public StringArrayBox(String str, String[] arrStr, int intVar) {
        this.values = arrStr;
    }

    public final String[] values;
}

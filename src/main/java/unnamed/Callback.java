/*
 * Single-method hook through which a caller is handed a response of any type.
 */
package unnamed;

public interface Callback {
    void onResult(final Object response);
}

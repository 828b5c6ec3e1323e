/*
 * Callback that receives an error object of a chosen ErrorInfo subtype.
 */
package unnamed;

public interface ErrorListener<T extends ErrorInfo> {
    void handleError(T error);
}

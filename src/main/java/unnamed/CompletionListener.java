/*
 * A single-method callback; onFinished takes no arguments and returns nothing.
 */
package unnamed;

public interface CompletionListener {

    void onFinished();
}

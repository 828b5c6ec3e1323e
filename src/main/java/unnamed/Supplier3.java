/*
 * Interface with one method that returns a CoroutineContext.
 */
package unnamed;

public interface Supplier3 {
    CoroutineContext supply();
}

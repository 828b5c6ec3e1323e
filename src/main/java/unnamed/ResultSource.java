/*
 * Declares only a nested listener that receives a result wrapped in a Supplier2.
 */
package unnamed;

public interface ResultSource<T> {
    interface Listener<T> {
        void onResult(Supplier2<T> result);
    }
}

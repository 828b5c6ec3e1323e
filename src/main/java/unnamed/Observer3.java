/*
 * Non-final class whose dispatch method ignores the given SharedObjectCache and does nothing.
 */
package unnamed;

public class Observer3 {
    public void dispatch(SharedObjectCache cache) {
    }
}

/*
 * Single-method contract that TaskScheduler's worker implements and its schedule calls return.
 */
package unnamed;

public interface Disposable {
    void dispose();
}

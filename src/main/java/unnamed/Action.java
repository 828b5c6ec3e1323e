/*
 * Declares a single no-argument callback that returns nothing.
 */
package unnamed;

public interface Action {
    public void perform();
}

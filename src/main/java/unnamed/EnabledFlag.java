/*
 * Holds no state; its only member is a constructor that accepts a boolean.
 */
package unnamed;

public class EnabledFlag {
    public EnabledFlag(boolean enabled) {
    }
}

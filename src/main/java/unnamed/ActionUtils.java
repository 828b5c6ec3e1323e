/*
 * Holds a static no-op action; invoke only delegates to doNothing.
 */
package unnamed;

public final class ActionUtils {

    public static void doNothing() {
    }

    public static void invoke() {
        doNothing();
    }
}

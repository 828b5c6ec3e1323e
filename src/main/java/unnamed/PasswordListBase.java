/*
 * Extends ListSource with an empty nested Listener interface.
 */
package unnamed;

public interface PasswordListBase extends ListSource {
    interface Listener { }
}

/*
 * Holds one int resource id constant, which is set in a static initializer.
 */
package unnamed;

public final class ResourceIds4 {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131363521;
    }
}

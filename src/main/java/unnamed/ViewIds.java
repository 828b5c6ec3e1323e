/*
 * Holds one int constant, view_tree_lifecycle_owner, for use as a view id.
 */
package unnamed;

public final class ViewIds {
    public static final int view_tree_lifecycle_owner = 2131363520;
}

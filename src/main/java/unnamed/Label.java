/*
 * The constructor takes a string and an int and keeps neither, so an instance carries no state.
 */
package unnamed;

public final class Label {
    public Label(String parent, int leaf) {
    }
}

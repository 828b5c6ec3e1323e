/*
 * Immutable wrapper holding a single tag string given at construction.
 */
package unnamed;

public final class TagHolder {
    public final String tag;

    public TagHolder(String currentTag) {
        tag = currentTag;
    }
}

/*
 * Immutable pair of a long with a Tag marker, usable as a TaggedValues value.
 */
package unnamed;

public class TaggedLong implements TaggedValues.Value {
    public final long value;
    public final Tag tag;

    public TaggedLong(final Tag tag, final long value) {
        this.value = value;
        this.tag = tag;
    }

    public interface Tag {
    }
}

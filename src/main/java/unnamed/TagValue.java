/*
 * Keeps a string value. The byte-array constructor only checks the bytes are non-null and leaves
 * value null, and neither constructor keeps the attributes.
 */
package unnamed;

import java.util.Objects;

public class TagValue {
    public final String value;

    public TagValue(String value, Attribute[] attributes) {
        this.value = value;
    }

    public TagValue(byte[] bytes, Attribute[] attributes) {
        Objects.requireNonNull(bytes);
        this.value = null;
    }
}

/*
 * Builds a "Name{key=value, ...}" string from fields added one at a time. The fields are kept in a
 * singly linked list of ValueHolder nodes behind an empty head node.
 */
package unnamed;

import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ToStringHelper {
    public final String className;
    /**
     * A sentinel node that is never printed. toString starts at head.next, so a helper with no
     * fields gives "Name{}".
     */
    public final ValueHolder head = new ValueHolder((AccessMarker) null);
    public ValueHolder tail = this.head;

    public ToStringHelper(String str, AccessMarker marker) {
        this.className = str;
    }

    public ToStringHelper add(String name, int value) {
        String text = String.valueOf(value);
        ValueHolder valueHolder = new ValueHolder((AccessMarker) null);
        this.tail.next = valueHolder;
        // Appending at the tail keeps fields in insertion order without walking the list.
        this.tail = valueHolder;
        valueHolder.value = text;
        valueHolder.name = name;
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.className);
        sb.append('{');
        ValueHolder valueHolder = this.head.next;
        // Empty before the first field and ", " after it, so add("a", 1) then add("b", 2) on "Foo"
        // gives "Foo{a=1, b=2}".
        String separator = "";
        while (valueHolder != null) {
            Object value = valueHolder.value;
            sb.append(separator);
            String name = valueHolder.name;
            // A node with a null name prints only its value.
            if (name != null) {
                sb.append(name);
                sb.append('=');
            }
            if (value == null || !value.getClass().isArray()) {
                sb.append(value);
            } else {
                // Wrap the array so nested arrays are printed, then strip the outer brackets
                String deepToString = Arrays.deepToString(new Object[]{value});
                sb.append(deepToString, 1, deepToString.length() - 1);
            }
            valueHolder = valueHolder.next;
            separator = ", ";
        }
        sb.append('}');
        return sb.toString();
    }

    public static final class ValueHolder {
        @NullableDecl
        public String name;
        @NullableDecl
        public ValueHolder next;
        @NullableDecl
        public Object value;

        public ValueHolder(AccessMarker marker) {
        }
    }
}

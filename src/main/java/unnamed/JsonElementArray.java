/*
 * JSON array element backed by a mutable ArrayList and iterable over its elements. Equality and
 * hash code come from the list contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonElementArray
        extends JsonElement implements Iterable<JsonElement> {
    public final List<JsonElement> elements;

    public JsonElementArray() {
        elements = new ArrayList<>();
    }

    @Override
    public String getAsString() {
        // Only a one-element array converts to a string, by delegating to that element. For
        // example ["a"] gives "a", while [] or ["a","b"] throws IllegalStateException.
        if (elements.size() == 1) {
            return elements.get(0).getAsString();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object o) {
        return (o == this)
                || (o instanceof JsonElementArray && ((JsonElementArray) o).elements.equals(elements));
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }
}

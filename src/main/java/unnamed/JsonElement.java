/*
 * Base type for JSON tree nodes. getAsString is unsupported unless a subclass overrides it, and
 * getAsJsonPrimitive checks the node type before casting. toString serializes the node through
 * TypeAdapters.JSON_ELEMENT.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public JsonPrimitive getAsJsonPrimitive() {
        if (!(this instanceof JsonPrimitive)) {
            throw new IllegalStateException("Not a JSON Primitive: " + this);
        }
        return (JsonPrimitive) this;
    }

    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets the writer emit values that strict mode would reject.
            jsonWriter.lenient = true;
            TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // The output goes to an in-memory StringWriter, so an IOException is treated as
            // impossible and rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }
}

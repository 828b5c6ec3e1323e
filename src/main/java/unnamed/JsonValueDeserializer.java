/*
 * Turns a parsed JSON element into a value of type T, given the requested type and a context for
 * nested values, and signals failure with JsonParseException.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface JsonValueDeserializer<T> {
    T deserialize(JsonElement json, Type typeOfT, DeserializationContext context) throws JsonParseException;
}

/*
 * Reads one JSON object into a KeyValuePair, taking the string fields "key" and "value" and
 * skipping any other field with skipValue. The whole object is consumed before missing fields are
 * checked. Any missing fields are named together in one IllegalStateException.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class KeyValueAdapter implements JsonDeserializer.Deserializer {
    public static final JsonDeserializer.Deserializer INSTANCE = new KeyValueAdapter();

    @Override
    public final Object deserialize(JsonReader reader)
            throws IOException {
        String key = null;
        String value = null;
        JsonAdapterType currentAdapter = JsonDeserializer.adapterType;
        reader.beginObject();
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last occurrence wins.
            switch (reader.nextName()) {
                case "key":
                    key = reader.nextString();
                    Objects.requireNonNull(key, "Null key");
                    break;
                case "value":
                    value = reader.nextString();
                    Objects.requireNonNull(value, "Null value");
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Collects the missing names with leading spaces. If neither field is present the result
        // is " key value"; if only value is absent it is " value". If both are present it is "",
        // and the pair is built.
        String string = (key == null) ? " key" : "";
        if (value == null) {
            string = LogStrings.concat(string,  " value");
        }
        if (string.isEmpty()) {
            return new KeyValuePair(
                    key,  value,  null);
        }
        throw new IllegalStateException(LogStrings.concat("Missing required properties:", string));

    }
}

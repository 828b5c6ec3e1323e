/*
 * Reads one JSON object into a FileContents, taking the string "filename" and the Base64 text
 * "contents" and skipping every other key. After the object closes, it collects the names of the
 * required keys that are absent. If any are absent it throws IllegalStateException naming them, so
 * a partial object never yields a FileContents.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class FileContentsParser implements JsonDeserializer.ObjectParser {
    public static final FileContentsParser INSTANCE = new FileContentsParser();

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        JsonAdapterType adapterType = JsonDeserializer.adapterType;
        jsonReader.beginObject();
        String errString = null;
        byte[] bytes = null;

        // Keys may arrive in any order; a repeated key overwrites the earlier value.
        while(jsonReader.hasNext()) {
            String keyname = jsonReader.nextName();
            switch (keyname) {
                case "filename":
                    errString = jsonReader.nextString();
                    Objects.requireNonNull(errString, "Null filename");
                    break;
                case "contents":
                    bytes = Base64.decode(jsonReader.nextString(), 2);
                    Objects.requireNonNull(bytes, "Null contents");
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        // endObject is only valid once every member has been read or skipped by the loop above.
        jsonReader.endObject();
        // Each missing name is appended with a leading space; e.g. both absent give "Missing
        // required properties: filename contents".
        String missing = "";
        if (errString == null) {
            missing = LogStrings.concat(missing, " filename");
        }

        if (bytes == null) {
            missing = LogStrings.concat(missing, " contents");
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException(LogStrings.concat("Missing required properties:", missing));
        } else {
            return new FileContents(errString, bytes, null);
        }
    }
}

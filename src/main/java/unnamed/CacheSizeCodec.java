/*
 * Writes a session's current and maximum cache sizes into a value writer as two protobuf-tagged
 * fields, numbered 1 and 2. The static block builds one shared instance and the two field keys,
 * each carrying its tag annotation in a property map keyed by annotation type. encode then casts
 * its two arguments and writes both fields in tag order.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class CacheSizeCodec implements TypedCallback {
    public static final CacheSizeCodec INSTANCE;
    public static final FieldKey CURRENT_CACHE_SIZE_BYTES_KEY;
    public static final FieldKey MAX_CACHE_SIZE_BYTES_KEY;

    static {
        ProtobufField.Encoding encoding = ProtobufField.Encoding.DEFAULT;
        INSTANCE = new CacheSizeCodec();
        Annotation currentTag = new ProtobufTag(1, encoding);
        HashMap currentProperties = new HashMap<>();
        currentProperties.put(currentTag.annotationType(), currentTag);
        CURRENT_CACHE_SIZE_BYTES_KEY = new FieldKey("currentCacheSizeBytes", currentProperties == null ? Collections.emptyMap() : MapSupport.copyOf(currentProperties), null);
        Annotation maxTag = new ProtobufTag(2, encoding);
        HashMap maxProperties = new HashMap<>();
        maxProperties.put(maxTag.annotationType(), maxTag);
        MAX_CACHE_SIZE_BYTES_KEY = new FieldKey("maxCacheSizeBytes", maxProperties == null ? Collections.emptyMap() : MapSupport.copyOf(maxProperties), null);
    }

    /**
     * Expects a Session and a ValueWriter; any other argument types fail with ClassCastException
     * before anything is written.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Session session = (Session) obj;
        ValueWriter writer = (ValueWriter) obj2;
        writer.add(CURRENT_CACHE_SIZE_BYTES_KEY, session.currentCacheSizeBytes);
        writer.add(MAX_CACHE_SIZE_BYTES_KEY, session.maxCacheSizeBytes);
    }
}

/*
 * Stateless encoder in which the "key" argument is the map entry and the "value" argument is the
 * writer. It writes the entry's key under MAP_KEY and then its value under MAP_VALUE, and
 * arguments of other types throw ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements TypedCallback {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object key, Object value) throws IOException {
        Map.Entry entry = (Map.Entry) key;
        ValueWriter writer = (ValueWriter) value;
        writer.add(ValueEncoder.MAP_KEY, entry.getKey());
        writer.add(ValueEncoder.MAP_VALUE, entry.getValue());
    }
}

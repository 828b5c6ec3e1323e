/*
 * Creates Gson TypeAdapters for Map types by resolving the key and value types and getting an
 * adapter for each from gson, plus a map factory from ConstructorConstructor. Reading accepts
 * either a JSON object or an array of [key, value] pairs. Writing emits an object unless complex
 * key serialization is on and some key serializes to an array or object.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Adapts maps to JSON objects, or to arrays of key/value pairs when complex map key
 * serialization is enabled and a key is written as a JSON array or object.
 */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.type;

        Class<? super T> rawType = typeToken.rawType;
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }

        Class<?> rawTypeOfSrc = $Gson$Types.getRawType(type);
        Type[] keyAndValueTypes;
        // Properties is fixed to String keys and values; other types resolve their Map supertype,
        // so a class extending HashMap<String, Integer> yields String and Integer, and a raw Map
        // yields Object and Object.
        if (type == Properties.class) {
            keyAndValueTypes = new Type[]{String.class, String.class};
        } else {
            Type mapType = $Gson$Types.getSupertype(type, rawTypeOfSrc, Map.class);
            if (mapType instanceof ParameterizedType) {
                keyAndValueTypes = ((ParameterizedType) mapType).getActualTypeArguments();
            } else {
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }
        TypeAdapter<?> keyAdapter = keyAdapter(gson, keyAndValueTypes[0]);
        TypeAdapter<?> valueAdapter = gson.getAdapter(new TypeToken<>(keyAndValueTypes[1]));
        MapFactory<T> constructor = constructorConstructor.create(typeToken);

        return new Adapter(gson, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
    }

    /**
     * Returns the type adapter used for map keys.
     */
    private TypeAdapter<?> keyAdapter(Gson gson, Type keyType) {
        // Boolean keys, primitive or boxed, use TypeAdapters.BOOLEAN instead of an adapter looked
        // up through gson.
        return (keyType == boolean.class || keyType == Boolean.class)
                ? TypeAdapters.BOOLEAN
                : gson.getAdapter(new TypeToken<>(keyType));
    }

    public final class Adapter<K, V> extends TypeAdapter<Map<K, V>> {
        public final TypeAdapter<K> keyAdapter;
        public final TypeAdapter<V> valueAdapter;
        public final MapFactory<? extends Map<K, V>> constructor;

        public Adapter(Gson gson, Type keyType, TypeAdapter<K> keyAdapter,
                       Type valueType, TypeAdapter<V> valueAdapter,
                       MapFactory<? extends Map<K, V>> constructor) {
            // Key and value adapters are wrapped with their declared types so that
            // RuntimeTypeAdapter gets both the adapter and the type.
            this.keyAdapter = new RuntimeTypeAdapter<>(gson, keyAdapter, keyType);
            this.valueAdapter = new RuntimeTypeAdapter<>(gson, valueAdapter, valueType);
            this.constructor = constructor;
        }

        @Override public Map<K, V> read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            // A JSON null is consumed and returned as a null map rather than an empty one.
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            Map<K, V> map = constructor.create();

            // The array form expects each entry as a two-element array of key then value.
            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray(); // entry array
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    V replaced = map.put(key, value);
                    // A repeated key whose earlier value was non-null raises JsonSyntaxException,
                    // so input is never silently overwritten.
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    // Let the next name be read as a string value
                    if (in instanceof JsonTreeReader) {
                        JsonTreeReader reader = (JsonTreeReader) in;
                        reader.expect(JsonToken.NAME);
                        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) ((Iterator<?>) reader.peekStack()).next();
                        // The value is pushed before the key because the tree reader takes from
                        // the top of its stack, so the key is read first.
                        reader.push(entry.getValue());
                        reader.push(new JsonPrimitive((String) entry.getKey()));
                    } else {
                        // On a streaming reader the pending peek state is rewritten in place; a
                        // zero state is filled by doPeek first, and any state other than the three
                        // handled ones raises IllegalStateException with the reader's location.
                        int peeked = in.peeked;
                        if (peeked == 0) {
                            peeked = in.doPeek();
                        }
                        if (peeked == 13) {
                            in.peeked = 9;
                        } else if (peeked == 12) {
                            in.peeked = 8;
                        } else {
                            if (peeked != 14) {
                                throw new IllegalStateException(StringHelper.builderOf("Expected a name but was ")
                                        .append(in.peek()).append(in.locationString()).toString());
                            }
                            in.peeked = 10;
                        }
                    }
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return map;
        }

        @Override public void write(JsonWriter out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.nullValue();
                return;
            }

            // Without complex key serialization every key becomes String.valueOf(key), so a null
            // key is written as the name "null".
            if (!complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            boolean hasComplexKeys = false;
            // Keys and values are collected into parallel lists so that entry i of each stays
            // paired, since the output form is known only after every key is converted.
            List<JsonElement> keys = new ArrayList<>(map.size());

            List<V> values = new ArrayList<>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                JsonElement keyElement;
                try {
                    // Each key is written into a fresh JsonTreeWriter; a non-empty stack
                    // afterwards means the key wrote an unfinished element, which is rejected.
                    JsonTreeWriter writer = new JsonTreeWriter();
                    keyAdapter.write(writer, entry.getKey());
                    if (!writer.stack.isEmpty()) {
                        throw new IllegalStateException("Expected one JSON element but was " + writer.stack);
                    }
                    keyElement = writer.product;
                } catch (IOException e) {
                    // An IOException from writing a key is rethrown as the unchecked
                    // JsonIOException.
                    throw new JsonIOException(e);
                }
                keys.add(keyElement);
                values.add(entry.getValue());
                hasComplexKeys |= keyElement instanceof JsonArray || keyElement instanceof JsonObject;
            }

            // A single array or object key switches the whole map to the array form, e.g. a key
            // that writes as [1,2] with value "a" gives [[[1,2],"a"]].
            if (hasComplexKeys) {
                out.beginArray();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.beginArray(); // entry array
                    TypeAdapters.JSON_ELEMENT.write(out, keys.get(i));
                    valueAdapter.write(out, values.get(i));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    JsonElement keyElement = keys.get(i);
                    String name;
                    // Primitive keys become names from their number, boolean or string form, and a
                    // JsonNull key becomes "null"; any other element type fails with an
                    // AssertionError.
                    if (keyElement instanceof JsonPrimitive) {
                        JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                        Object value = primitive.value;
                        if (value instanceof Number) {
                            name = String.valueOf(primitive.getAsNumber());
                        } else if (value instanceof Boolean) {
                            name = Boolean.toString(primitive.getAsBoolean());
                        } else {
                            if (!(value instanceof String)) {
                                throw new AssertionError();
                            }
                            name = primitive.getAsString();
                        }
                    } else {
                        if (!(keyElement instanceof JsonNull)) {
                            throw new AssertionError();
                        }
                        name = "null";
                    }
                    out.name(name);
                    valueAdapter.write(out, values.get(i));
                }
                out.endObject();
            }
        }
    }
}

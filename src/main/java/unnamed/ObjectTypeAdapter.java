/*
 * Type adapter for the declared type Object. Reading builds plain Java lists, maps, strings,
 * numbers, booleans and nulls from the token stream. Writing delegates to the adapter registered
 * for the value's runtime class.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {

	/**
	 * The default factory reads numbers with the DOUBLE policy.
	 */
	public static final TypeAdapterFactory FACTORY = new ObjectAdapterFactory(ToNumberPolicy.DOUBLE);

	public final Gson gson;
	public final ToNumberStrategy typeAdapter;

	public ObjectTypeAdapter(Gson gson, ToNumberStrategy typeAdapter, ObjectAdapterFactory factory) {
		this.gson = gson;
		this.typeAdapter = typeAdapter;
	}

	@Override
	public Object read(JsonReader2 reader) throws IOException {
		// Cases switch on peek() ordinals, and nested arrays and objects recurse into read. For
		// example [1,{"a":true}] yields a List holding a number from the ToNumberStrategy and a
		// LinkedTreeMap {a=true}.
		switch (reader.peek().ordinal()) {
		case 0: // array
			List<Object> list = new ArrayList<>();
			reader.beginArray();
			while (reader.hasNext()) {
				list.add(read(reader));
			}
			reader.endArray();
			return list;

		case 2: // object
			LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
			reader.beginObject();
			while (reader.hasNext()) {
				map.put(reader.nextName(), read(reader));
			}
			reader.endObject();
			return map;

		case 5: // string
			return reader.nextString();

		case 6: // number
			return typeAdapter.readNumber(reader);

		case 7: // boolean
			return reader.nextBoolean();

		case 8: // null
			reader.nextNull();
			return null;

		default:
			throw new IllegalStateException();
		}
	}

	@Override
	public void write(JsonWriter2 writer, Object value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}

        TypeAdapter<Object> typeAdapter = gson.getAdapter(new TypeToken(value.getClass()));
		// If the runtime class also resolves to this adapter, as for a bare new Object(), an empty
		// JSON object {} is written instead of recursing forever.
		if (typeAdapter instanceof ObjectTypeAdapter) {
			writer.beginObject();
			writer.endObject();
			return;
		}

		typeAdapter.write(writer, value);
	}

}

/*
 * Reading always uses the delegate, while writing may switch to the adapter for the value's
 * runtime class. It switches only for a non-null value whose declared type is Object, a type
 * variable or a plain Class. Even then, a reflective runtime adapter is replaced by a
 * non-reflective delegate.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a value with the adapter for its runtime type when the declared type allows it,
 * preferring the declared adapter over a reflective one.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
	public final Gson gson;
	public final TypeAdapter<T> delegate;
	public final Type declaredType;

	public RuntimeTypeAdapter(Gson gson,
	                          TypeAdapter<T> delegate,
	                          Type declaredType) {
		this.gson = gson;
		this.delegate = delegate;
		this.declaredType = declaredType;
	}

	@Override
	public T read(JsonReader2 in) throws IOException {
		return delegate.read(in);
	}

	@Override
	public void write(JsonWriter2 out, T value)
			throws IOException {
		TypeAdapter<T> chosen = delegate;
		Type type = declaredType;
		boolean canUseRuntimeType = value != null
				&& (type == Object.class || type instanceof TypeVariable || type instanceof Class);
		if (canUseRuntimeType) {
			type = value.getClass();
		}
		// Identity comparison: a declared String holding a String keeps delegate without any
		// lookup, while a declared Object holding an Integer looks up the Integer adapter.
		if (type != declaredType) {
			chosen = gson.getAdapter(new TypeToken<>(type));
			// When both adapters are reflective, the runtime one is kept, since it covers the
			// value's own class.
			if (chosen instanceof ReflectiveAdapterFactory.Adapter && !(delegate instanceof ReflectiveAdapterFactory.Adapter)) {
				chosen = delegate;
			}
		}
		chosen.write(out, value);
	}
}

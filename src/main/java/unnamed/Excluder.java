/*
 * TypeAdapterFactory that makes Gson skip some classes, deciding for writing and for reading
 * separately. Enum-free, non-static anonymous or local classes are skipped in both directions.
 * Otherwise each direction checks its own list of ExclusionStrategy objects. When neither
 * direction is skipped, create() returns null. Otherwise the adapter it returns writes null or
 * skips the JSON value for a skipped direction, and hands the other direction to the adapter that
 * follows this factory.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * Decides which classes are skipped when reading or writing JSON: non-static anonymous and
 * local classes, and classes matched by the configured strategies.
 */
public final class Excluder implements TypeAdapterFactory, Cloneable {

    public static final Excluder INSTANCE = new Excluder();
    /**
     * Both lists start as empty immutable lists, so only anonymous and local classes are excluded
     * until the lists are replaced.
     */
    public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enums are exempt because an enum constant with a body is compiled as an anonymous
        // subclass.
        return !Enum.class.isAssignableFrom(clazz)
                && (clazz.getModifiers() & Modifier.STATIC) == 0
                && (clazz.isAnonymousClass()
                || clazz.isLocalClass());
    }

    public final boolean excludeClass(Class<?> clazz, boolean serialize) {
        // One strategy returning true is enough; an empty list keeps the class.
        for (ExclusionStrategy strategy : (serialize ? this.serializationStrategies : this.deserializationStrategies)) {
            if (strategy.shouldSkipClass(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            // super.clone() cannot throw here because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.rawType;
        boolean skipSerialize = isAnonymousOrLocal(rawType);
        // Reading is decided first, so it sees only the anonymous or local result before
        // skipSerialize is widened with the serialization strategies.
        boolean skipDeserialize = skipSerialize || excludeClass(rawType, false);
        skipSerialize = skipSerialize || excludeClass(rawType, true);

        if (!skipSerialize && !skipDeserialize) {
            // Returning null tells Gson that this factory does not handle the type, so the next
            // factory is tried.
            return null;
        }

        final boolean skipWrite = skipSerialize;
        final boolean skipRead = skipDeserialize;
        return new TypeAdapter<T>() {
            /** The delegate is lazily created because it may not be needed. */
            public TypeAdapter<T> delegate;

            @Override
            public T read(JsonReader2 in) throws IOException {
                if (skipRead) {
                    in.skipValue();
                    return null;
                }

                TypeAdapter<T> delegate = this.delegate;
                // The lookup happens on first use only, and never for a skipped direction. Passing
                // this factory asks for the adapter after it, so this adapter is not returned
                // again.
                if (delegate == null) {
                    delegate = gson.getDelegateAdapter(Excluder.this, typeToken);
                    this.delegate = delegate;
                }
                return delegate.read(in);
            }

            @Override
            public void write(JsonWriter2 out, T value) throws IOException {
                if (skipWrite) {
                    // A skipped class is written as JSON null in place of its value.
                    out.nullValue();
                    return;
                }

                TypeAdapter<T> delegate = this.delegate;
                if (delegate == null) {
                    delegate = gson.getDelegateAdapter(Excluder.this, typeToken);
                    this.delegate = delegate;
                }
                delegate.write(out, value);
            }
        };
    }
}

/*
 * Gson factory that hands out one fixed TypeAdapter for exactly two raw classes and declines every
 * other type.
 */
package unnamed;

public class ExactTypeAdapterFactory implements TypeAdapterFactory {
    public final Class alternateType;
    public final Class exactType;
    public final TypeAdapter typeAdapter;

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> cls = typeToken.rawType;
        // The match is by identity, so a subclass of either class does not match, and returning
        // null lets Gson go on to its next factory.
        if (cls == this.exactType || cls == this.alternateType) {
            return this.typeAdapter;
        }
        return null;
    }

    public String toString() {
        // The alternate class is shown before the exact one, for example
        // Factory[type=java.lang.Integer+int,adapter=...].
        StringBuilder builder = LogStrings.builder("Factory[type=");
        builder.append(this.alternateType.getName());
        builder.append("+");
        builder.append(this.exactType.getName());
        builder.append(",adapter=");
        builder.append(this.typeAdapter);
        builder.append("]");
        return builder.toString();
    }

    public ExactTypeAdapterFactory(Class cls, Class cls2, TypeAdapter typeAdapter2) {
        this.exactType = cls;
        this.alternateType = cls2;
        this.typeAdapter = typeAdapter2;
    }
}

/*
 * Hands out one fixed adapter when the requested raw type is exactly rawType or alternateType, and
 * returns null for any other type.
 */
package unnamed;

public class SingleTypeAdapterFactory implements TypeAdapterFactory {
   public final Class<?> rawType;
   public final TypeAdapter<?> typeAdapter;
   public final Class<?> alternateType;

    public SingleTypeAdapterFactory(Class<?> rawType, Class<?> alternateType, TypeAdapter<?> typeAdapter) {
        this.rawType = rawType;
        this.alternateType = alternateType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> class_ = type.rawType;
        // Comparison is by identity, so subclasses of either class get null.
        return (class_ == rawType || (class_ == alternateType ?  true : false) ? (TypeAdapter<T>) typeAdapter : null);
    }

    @Override
    public String toString() {
        return "Factory[type=" + rawType.getName() + "+" + alternateType.getName() + ",adapter=" + typeAdapter + "]";
    }
}

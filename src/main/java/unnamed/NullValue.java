package unnamed;

/**
 * A null value in a JSON tree.
 */
public final class NullValue extends JsonElement {

    @Deprecated
    public NullValue() {
    }

    /**
     * The shared instance.
     */
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public boolean equals(Object obj) {
        // Every NullValue is equal, so instances made by the deprecated constructor match
        // INSTANCE.
        return this == obj || (obj instanceof NullValue);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps this consistent with equals.
        return NullValue.class.hashCode();
    }
}

package unnamed;

/**
 * Single-method contract returning an int measurement for a given object.
 */
public interface Sizer {
    int measure(Object object);
}

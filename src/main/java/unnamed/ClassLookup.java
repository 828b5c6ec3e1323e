/*
 * Declares a per-class schema lookup, paired with a check of whether a class is supported.
 */
package unnamed;

public interface ClassLookup {
    ClassSchemaInfo getLookup(Class<?> cls);

    boolean isSupported(Class<?> cls);
}

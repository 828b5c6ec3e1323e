/*
 * Untyped value source; SingleCheckProvider.lazy returns one in PairedProvider.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}

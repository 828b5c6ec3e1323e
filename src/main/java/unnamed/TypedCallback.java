/*
 * Value encoder fixed to write through a ValueWriter; it adds no members of its own.
 */
package unnamed;

public interface TypedCallback<T> extends ValueEncoder<T, ValueWriter> {

}

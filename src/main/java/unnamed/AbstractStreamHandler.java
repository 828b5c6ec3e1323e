/*
 * Abstract base with no members of its own; concrete subclasses must supply the Supplier3 methods.
 */
package unnamed;

public abstract class AbstractStreamHandler implements Supplier3 {
}

/*
 * Empty class with no members; it has only the implicit default constructor.
 */
package unnamed;

public class EmptyMarker {
}

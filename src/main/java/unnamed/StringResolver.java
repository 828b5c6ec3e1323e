/*
 * Single-method callback that yields a string for a location and a path.
 */
package unnamed;

public interface StringResolver {
    String resolve(final String location, final String path);
}

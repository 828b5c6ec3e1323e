/*
 * Declares an empty interface with a nested empty Marker interface; both act only as types.
 */
package unnamed;

public interface Tag {

  interface Marker {}
}

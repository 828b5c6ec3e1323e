/*
 * Anything that can hand out an Iterator over elements of type T.
 */
package unnamed;

import java.util.Iterator;

public interface ElementIterable<T> {

    Iterator<T> iterator();
}

/*
 * A mutable holder for two values of one type, both null until set.
 */
package unnamed;

public class Pair2<T> {
    public T first;
    public T second;
    public Pair2() {
    }
}

/*
 * Holds a single public mutable int, count, which starts at zero under either constructor.
 */
package unnamed;

public final class Counter {
    public int count;

    public Counter() {
    }

    public Counter(CounterAccess access) {
    }
}

/*
 * Abstract base that measures entities by writing each into an OutputSink from acquire() and
 * reading size(); subclasses supply writeTo.
 */
package unnamed;

public abstract class SizeCalculator<T> extends BaseWriter {

    public SizeCalculator(RoomDatabase database) {
        super(database);
    }

    public final int sizeOf(T single) {
        final OutputSink outputSink = this.acquire();
        int size;
        try {
            writeTo(outputSink, single);
            size = outputSink.size();
        } catch (Throwable e) {
            // The sink is returned before rethrowing, so a failed write does not leave it held.
            this.release(outputSink);
            throw e;
        }
        // Frees the shared statement for the next caller.
        if (outputSink == statement) {
            lock.set(false);
        }
        return size;
    }

    public final int sizeOfAll(T[] items) {
        final OutputSink stmt = this.acquire();
        try {
            // An empty array gives 0, and the sink is still acquired and released. Each item's
            // size is read right after its own write.
            int sum = 0;
            for (T ent : items) {
                writeTo(stmt, ent);
                sum += stmt.size();
            }
            return sum;
        } finally {
            // The sink is released even when a write throws partway through the array.
            this.release(stmt);
        }
    }

    public abstract void writeTo(OutputSink statement, T entity);
}

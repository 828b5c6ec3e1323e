/*
 * Both close() and finalize() execute throw null, which raises NullPointerException, so closing an
 * instance always fails.
 */
package unnamed;

import java.io.Closeable;

public class UnusableCloseable
        implements Closeable
{
    @Override
    public void close()
    {
        throw null;
    }

    @Override
    public void finalize()
    {
        throw null;
    }
}

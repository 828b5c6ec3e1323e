/*
 * Sink contract: writes of a Buffer2 with a long argument, flush, close and a Timeout accessor;
 * extending Closeable and Flushable lets standard resource handling manage it.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface FlushableSink extends Closeable, Flushable
{
    void write(final Buffer2 p0, final long p1) throws IOException;
    
    @Override
    void flush() throws IOException;
    
    Timeout timeout();
    
    @Override
    void close() throws IOException;
}

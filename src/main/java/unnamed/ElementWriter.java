/*
 * Base writer that sends elements of type T to a sink from acquire(), ending one record per
 * element; subclasses supply writeElement.
 */
package unnamed;

/**
 * 元素写入抽象基类
 */
public abstract class ElementWriter<T> extends BaseWriter
{

    public ElementWriter(dl roomdb)
    {
        super(roomdb);
    }

    public final void write(T t)
    {
        OutputSink sink = acquire();
        try
        {
            writeElement(sink, t);
            sink.endRecord();
        }
        catch(Throwable throwable)
        {
            // On a throw the sink is released before rethrowing; on success only the shared sink's
            // lock flag is cleared.
            release(sink);
            throw throwable;
        }
        // 成功时释放共享的写入目标
        if(sink == sharedSink)
        {
            lock.set(false);
        }
    }

    public final void writeAll(T items[])
    {
        OutputSink sink = acquire();
        try
        {
            int i = items.length;
            for(int j = 0; j < i; j++)
            {
                T t = items[j];
                writeElement(sink, t);
                sink.endRecord();
            }
        }
        finally
        {
            // Released in finally whether every element was written or one failed midway; an empty
            // array writes nothing.
            release(sink);
        }
    }

    public abstract void writeElement(OutputSink sink, T t);
}

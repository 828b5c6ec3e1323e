/*
 * Generic contract for writing a value into a context object; writing may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public abstract interface Serializer<TValue, TContext> {
  
  public abstract void write(TValue value, TContext context)
    throws IOException;
}

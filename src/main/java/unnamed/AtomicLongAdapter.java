/*
 * Adapts a Number type adapter to AtomicLong: writing unwraps the current long, and reading wraps
 * the parsed number in a new AtomicLong.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class AtomicLongAdapter extends TypeAdapter<AtomicLong> {
  public final TypeAdapter<Number> delegate;

  public AtomicLongAdapter(TypeAdapter<Number> delegate) {
    this.delegate = delegate;
  }

  @Override
  public AtomicLong read(JsonReader in) throws IOException {
    Number value = delegate.read(in);
    // longValue narrows the parsed number, so a Double such as 2.9 is truncated to 2.
    return new AtomicLong(value.longValue());
  }

  @Override
  public void write(JsonWriter out, AtomicLong value) throws IOException {
    delegate.write(out, value.get());
  }
}

/*
 * close() closes the EventStore from eventStoreProvider; every instance must also be a
 * TransportComponent.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class ForwardingCloseable implements Closeable {

  @Override
  public void close() throws IOException {
    ((EventStore) ((TransportComponent) this).eventStoreProvider.get()).close();
  }
}

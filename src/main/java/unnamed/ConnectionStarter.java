/*
 * Runnable that, when executed, calls start() on the connection held by the given ConnectionHost.
 */
package unnamed;

public final class ConnectionStarter implements Runnable {

    public final ConnectionHost host;
    public final boolean enabled;

    public ConnectionStarter(ConnectionHost host, final boolean set) {
        this.host = host;
        enabled = set;
    }

  @Override
  public final void run() {
       host.connection.start();
  }
}

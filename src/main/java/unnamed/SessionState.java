/*
 * Holds one Session reference; NONE is an integer constant equal to zero.
 */
package unnamed;

public final class SessionState {
  public static final int NONE = 0;
  public final Session session;

  public SessionState(Session session) {
    this.session = session;
  }
}

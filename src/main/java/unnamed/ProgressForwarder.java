/*
 * Forwards progress updates to the host's current listener and drops them while the host is
 * cancelled or has no listener.
 */
package unnamed;

public class ProgressForwarder implements ProgressListener {
  public final ProgressHost host;

  public ProgressForwarder(ProgressHost progressHost) {
    this.host = progressHost;
  }

  @Override
  public void onProgress(long transferred, long total) {
    // The listener is read into a local once, so the null check and the call use the same
    // reference.
    ProgressListener listener = this.host.listener;
    if (listener != null && !this.host.cancelled) {
      listener.onProgress(transferred, total);
    }
  }
}

/*
 * Holds an AppCache and a Session whose job field keeps a running disposable. release disposes
 * that job, clears the field and turns Flags.enabled off.
 */
package unnamed;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class SessionManager
{
  public final AppCache cache = new AppCache();
  public final Session callbacks = new Session();

  public static class Session
          implements SessionHolder
  {
    public AppCache tracker;

    public SessionManager.Session.Listener listener;

    /**
     * Held weakly so the session does not keep the Context reachable.
     */
    public WeakReference<Context> context;

    public Config config;
    public Disposable job;

    public Session() {}

    public interface Listener {
      void onScanned(List<String> packages);
    }
  }

  public void release() {
    if (this.callbacks == null) {
      return;
    }

    // Does nothing when no job is stored, so a second release call has no effect.
    if (this.callbacks.job != null)
    {
      Flags.enabled = false;
      this.callbacks.job.dispose();
      this.callbacks.job = null;
    }
  }
}

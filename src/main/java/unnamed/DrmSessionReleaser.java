/*
 * Defers one call of V(null) on the held DefaultDrmSession until something runs this Runnable.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSession;

public final class DrmSessionReleaser implements Runnable {

  public final DefaultDrmSession session;

  public DrmSessionReleaser(DefaultDrmSession session) {
    this.session = session;
  }

  @Override
  public final void run() {
    session.V(null);
  }
}

/*
 * A DrmSession that always reports state 1 and returns the error it was built with. Its other
 * queries return fixed values, and its two dispatcher callbacks do nothing.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;

import java.util.UUID;

/**
 * A {@link DrmSession} that's in a terminal error state.
 */
public final class ErrorDrmSession implements DrmSession {

  public final DrmSessionException error;

  public ErrorDrmSession(DrmSessionException error) {
    this.error = error;
  }

  @Override
  public int getState() {
    // The state is a constant, so this session never moves out of it.
    return 1;
  }

  @Override
  public DrmSessionException getError() {
    return error;
  }

  @Override
  public final UUID I() {
    // Every instance returns the same shared UUID from TimeUtils.
    return TimeUtils.uuid;
  }

  @Override
  public boolean Z() {
    return false;
  }

  @Override
  public DrmSessionKeys B() {
    return null;
  }

  @Override
  public void Code(AdOwner.Dispatcher eventDispatcher) {
    // Do nothing.
  }

  @Override
  public void V(AdOwner.Dispatcher eventDispatcher) {
    // Do nothing.
  }

}

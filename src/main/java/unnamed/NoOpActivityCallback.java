package unnamed;

import android.app.Activity;

/** A callback that doesn't do anything. */
public final class NoOpActivityCallback implements ActivityCallback {
  /**
   * Empty body, so any activity passed in, including null, is ignored.
   */
  @Override
  public void onActivity(Activity activity) {}
}

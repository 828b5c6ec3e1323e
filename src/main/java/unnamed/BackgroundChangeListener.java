/*
 * Forwards each background-state change from BackgroundDetector to the GoogleApiManager's handler
 * as message 1, with the boolean as its object, so the change is handled on that handler's thread.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class BackgroundChangeListener implements BackgroundDetector.BackgroundStateChangeListener {
  public final GoogleApiManager manager;

  public BackgroundChangeListener(GoogleApiManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onBackgroundStateChanged(boolean background) {
    Handler con = manager.con;
    con.sendMessage(con.obtainMessage(1, background));
  }
}

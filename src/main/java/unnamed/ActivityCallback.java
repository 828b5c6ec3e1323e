/*
 * Callback that hands an Activity to its implementer through onActivity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {

  public void onActivity(Activity activity);
}

/*
 * Callback that receives a named event together with its Bundle payload.
 */
package unnamed;

import android.os.Bundle;

public interface EventCallback {
  void onEvent(String eventName, Bundle event);
}

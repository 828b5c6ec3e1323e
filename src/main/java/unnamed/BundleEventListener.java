/*
 * Callback interface that receives an event's origin, name and parameter Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String origin, String eventName, Bundle params);
}

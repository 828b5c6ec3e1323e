/*
 * Receives an event as a string plus a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface EventCallback3 {
    void onEvent(String str, Bundle bundle);
}

/*
 * ActivityCallback whose onActivity body is empty, so every activity passed in is ignored.
 */
package unnamed;

import android.app.Activity;

public final class NoOpActivityListener implements ActivityCallback {
    @Override
    public final void onActivity(final Activity activity) {}
}

/*
 * Single-method click callback that receives an Activity.
 */
package topapp.applockfinger.callback;

import android.app.Activity;

public interface OnClickThemeLockScreen {
    void onClick(Activity activity);
}

/*
 * Holds a flag for whether the device runs API level O_MR1 or later.
 */
package unnamed;

import android.os.Build;

public interface BuildVersionCheck {
    @Deprecated
    boolean IS_O_MR1_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}

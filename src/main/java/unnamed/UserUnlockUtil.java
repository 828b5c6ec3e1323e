/*
 * Reports whether the current user is unlocked, as given by the system UserManager for the
 * context.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public class UserUnlockUtil {
    public static boolean isUserUnlocked(Context context) {
        UserManager um = context.getSystemService(UserManager.class);
        return um.isUserUnlocked();
    }
}

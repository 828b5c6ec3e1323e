/*
 * Static helpers that store and read an IBinder under a string key in a Bundle by delegating to
 * the Bundle's own methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public class BundleUtils {
   public static void putBinder(Bundle bundle, String key, IBinder binder) {
      bundle.putBinder(key, binder);
   }

   public static IBinder getBinder(Bundle bundle, String key) {
      return bundle.getBinder(key);
   }
}

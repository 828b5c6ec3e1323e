/*
 * Converts an array of BundleSource into a Bundle array of the same length, returning null for
 * null input and an empty array for empty input.
 */
package unnamed;

import android.os.Bundle;

public class BundleConverter {
   public static final Object LOCK = new Object();

   public static Bundle[] convert(BundleSource[] paramAnalyticsEventLoggingObjects) {
      if (paramAnalyticsEventLoggingObjects == null) {
         return null;
      }
      // The length is taken from the input, so zero entries yield a zero-length array.
      Bundle[] bundleArr = new Bundle[paramAnalyticsEventLoggingObjects.length];
      if (paramAnalyticsEventLoggingObjects.length > 0) {
         BundleSource obj = paramAnalyticsEventLoggingObjects[0];
         Bundle bundl = new Bundle();
         // always fails for a non-empty array
         throw null;
      }
      return bundleArr;
   }
}

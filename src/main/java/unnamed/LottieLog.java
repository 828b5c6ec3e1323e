/*
 * Static logging helpers backed by a LogcatLogger held in sLogger. warnOnce logs under tag LOTTIE
 * only the first time it sees a message text, recording the text in the shared loggedMessages set.
 * debug writes nothing.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;
import java.util.Set;

public class LottieLog {
   public static LottieLogger sLogger;

   static {
      sLogger = new LogcatLogger();
   }

   public static void debug(String message) {
      // Every method casts sLogger, so swapping in another LottieLogger type makes them throw
      // ClassCastException.
      Objects.requireNonNull((LogcatLogger)sLogger);
   }

   public static void warnOnce(String message, Throwable error) {
      Objects.requireNonNull((LogcatLogger)sLogger);
      Set<String> logged = LogcatLogger.loggedMessages;
      if (!logged.contains(message)) {
         Log.w("LOTTIE", message, error);
         logged.add(message);
      }

   }

   public static void warnOnce(String message) {
      Objects.requireNonNull((LogcatLogger)sLogger);
      Set<String> logged = LogcatLogger.loggedMessages;
      if (!logged.contains(message)) {
         Log.w("LOTTIE", message, (Throwable)null);
         logged.add(message);
      }

   }
}

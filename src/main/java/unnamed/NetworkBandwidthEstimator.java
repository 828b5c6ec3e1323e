/*
 * Process-wide estimator, reached through getInstance, that turns transfer samples into a running
 * average in kbps and a ConnectionQuality level. recordSample discards small, instant or slow
 * samples and averages the rest. It reclassifies on the second sample while the level is unknown
 * and on every fifth sample, after which the average restarts.
 */
package unnamed;

public class NetworkBandwidthEstimator {
   public static volatile NetworkBandwidthEstimator instance;
   public ConnectionQuality level;
   public int averageKbps;
   public int sampleCount;
   public int currentKbps;

   public NetworkBandwidthEstimator() {
      this.level = ConnectionQuality.UNKNOWN;
      this.averageKbps = 0;
      this.sampleCount = 0;
      this.currentKbps = 0;
   }

   /**
    * Double-checked locking on the volatile field, so concurrent first calls still create only one
    * estimator.
    */
   public static NetworkBandwidthEstimator getInstance() {
      if (instance == null) {
         synchronized(NetworkBandwidthEstimator.class) {
            if (instance == null) {
               instance = new NetworkBandwidthEstimator();
            }
         }
      }
      return instance;
   }

   public void recordSample(long bytes, long timeInMs) {
      ConnectionQuality unknownQuality = ConnectionQuality.UNKNOWN;
      synchronized(this) {
         // A sample needs a non-zero time, at least 20000 bytes and a rate of at least 10 kbps;
         // any other sample leaves the state untouched.
         if (timeInMs != 0L && bytes >= 20000L) {
            // Bytes per ms times 8 gives kbit/s: 50000 bytes in 400 ms is 125 * 8 = 1000 kbps.
            double kbps = (double)bytes * 1.0D / (double)timeInMs * 8.0D;
            if (!(kbps < 10.0D)) {
               int average = this.averageKbps;
               int count = this.sampleCount;
               // This is a truncated running mean: an average of 1000 over 1 sample plus a new 500
               // gives (1000 + 500) / 2 = 750.
               int newAverage = (int)((average * count + kbps) / (count + 1));
               this.averageKbps = newAverage;
               int newCount = count + 1;
               this.sampleCount = newCount;
               // Re-classify after five samples, or after two while the quality is still unknown.
               if (newCount == 5 || this.level == unknownQuality && newCount == 2) {
                  ConnectionQuality previous = this.level;
                  this.currentKbps = newAverage;
                  // The bands are: below 150 POOR, up to 549 MODERATE, up to 1999 GOOD, and 2000
                  // or more EXCELLENT; the 750 above would be GOOD.
                  if (newAverage <= 0) {
                     this.level = unknownQuality;
                  } else if (newAverage < 150) {
                     this.level = ConnectionQuality.POOR;
                  } else if (newAverage < 550) {
                     this.level = ConnectionQuality.MODERATE;
                  } else if (newAverage < 2000) {
                     this.level = ConnectionQuality.GOOD;
                  } else if (newAverage >= 2000) {
                     this.level = ConnectionQuality.EXCELLENT;
                  }

                  // Only the fifth sample resets the window; after a second-sample classification,
                  // accumulation carries on toward five.
                  if (newCount == 5) {
                     this.averageKbps = 0;
                     this.sampleCount = 0;
                  }

                  ConnectionQuality current = this.level;
               }
               return;
            }
         }
         return;
      }
   }
}

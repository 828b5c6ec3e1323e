/*
 * Decides when a request may be retried after failures. recordStatusCode classifies each HTTP
 * status and sets nextRetryTime. canRetry allows a request when there has been no failure since
 * the last success, or once that time has passed. Both methods hold the instance lock, so threads
 * see a consistent count and deadline.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RequestBackoff {
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30L);

    public final Clock2 clock;
    public int failureCount;
    public long nextRetryTime;

    public RequestBackoff() {
        clock = Clock2.getInstance();
    }

    public synchronized boolean canRetry() {
        return failureCount == 0 || clock.currentTimeMillis() > nextRetryTime;
    }

    public void recordStatusCode(int statusCode) {
        synchronized (this) {
            // 2xx, 401 and 404 are all treated as success: they reset the failure count instead of
            // delaying retries.
            boolean isSuccess = (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
            if (isSuccess) {
                synchronized (this) {
                    failureCount = 0;
                }
            } else {
                failureCount++;
                long delayMillis = 0L;
                synchronized (this) {
                    // 429 and 5xx get a short, growing delay, and any other failure waits a full
                    // day.
                    boolean isServerError = statusCode == 429 || (statusCode >= 500 && statusCode < 600);
                    if (!isServerError) {
                        delayMillis = ONE_DAY_MILLIS;
                    } else {
                        // Exponential backoff with random jitter, capped at thirty minutes.
                        double backoff = Math.pow(2.0, failureCount);
                        Objects.requireNonNull(clock);
                        long random = (long) (1000.0 * Math.random());
                        // The delay is 2^failureCount ms plus 0–999 ms of random jitter; after 3
                        // failures that is 8 ms plus up to 999 ms. The thirty-minute cap applies
                        // only from 21 failures, since 2^21 = 2,097,152 is the first power above
                        // 1,800,000.
                        delayMillis = (long) Math.min(backoff + random, THIRTY_MINUTES_MILLIS);
                    }
                }
                nextRetryTime = clock.currentTimeMillis() + delayMillis;
            }
        }
    }
}

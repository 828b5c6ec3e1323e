/*
 * Callback given a countdown's current millisecond value and told when it finishes.
 */
package app.main.iap.sale;

public interface CountDownTimeHelper$CountDownCallback {
    void getCurrentMillis(long current);
    void onFinish();
}

/*
 * Single no-argument callback method, named for an ad closing.
 */
package app.ads.inter;

public interface BaseInterAd$InterAdCloseCallback {
    void onAdClose();
}

/*
 * Handles the end of a full-screen ad: on dismissal or failure to show, it drops the holder's ad
 * and runs the optional listener, and only a dismissal stores the current time in preferences.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialHolder adHolder;
    public final Action listener;

    public FullScreenAdCallback(InterstitialHolder adHolder, Action listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dropping the reference means the holder no longer keeps an ad that has already been
        // used.
        adHolder.interstitialAd = null;
        if (listener != null) listener.perform();
        // Remember when the interstitial was last shown, used for show capping
        AppPreferences.instance.store.encode("it_show_cap_time", System.currentTimeMillis());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The cap time stays unchanged here because the ad was never shown.
        adHolder.interstitialAd = null;
        if (listener != null) listener.perform();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Nothing to do when the ad is shown
    }
}

/*
 * Receives the outcome of an interstitial ad load and writes it into a shared InterstitialHolder.
 * A loaded ad is stored, and a failed load clears any stored ad. In both cases the holder's
 * loading flag is reset to false.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallbackListener extends InterstitialAdLoadCallback {
    public final InterstitialHolder holder;

    public AdLoadCallbackListener(InterstitialHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.holder.loading = false;
        this.holder.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        loadAdError.toString();
        //this interstitial is not loaded at this moment
        holder.interstitialAd = null;
        this.holder.loading = false;
    }
}

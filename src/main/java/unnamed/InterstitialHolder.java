package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Container para un InterstitialAd cargado y su estado.
 */
public class InterstitialHolder {
    public InterstitialAd ad;
    /**
     * Both fields start empty: ad is null and loaded is false.
     */
    public boolean loaded = false;
}

package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Container para un InterstitialAd cargado y su estado.
 */
public class InterstitialHolder {
    public InterstitialAd interstitialAd;
    /**
     * Both fields start empty: interstitialAd is null and loading is false.
     */
    public boolean loading = false;
}

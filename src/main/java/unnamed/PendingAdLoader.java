/*
 * Runnable that asks adRequester to load an ad and, in the load callback's onAdLoaded, stores that
 * requester in adHolder.loadedAds under adKey.id.
 */
package unnamed;

public class PendingAdLoader implements Runnable {

  public final AdHolder adHolder;
  public final AdRequester adRequester;
  public final AdKey adKey;

  public PendingAdLoader(AdHolder adHolder, AdRequester adRequester, AdKey adKey) {
    this.adHolder = adHolder;
    this.adRequester = adRequester;
    this.adKey = adKey;
  }

  @Override
  public void run() {
    adRequester.load(
        new AdLoadCallback2() {
          @Override
          public void onAdLoaded() {
            adHolder.loadedAds.put(adKey.id, adRequester);
          }
        });
  }
}

/*
 * Holds one shared app-open ad state. The load callback stores each loaded ad, and the full-screen
 * callback runs the optional action after the ad is dismissed or fails to show. isShowingAd
 * becomes true only once the ad reports it is on screen.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {

	public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();
	public AppOpenAd appOpenAd = null;
	public Action callback;
	public boolean isShowingAd = false;
	public AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
		// A load failure is ignored, so any previously stored ad stays in place.
		@Override
		public void onAppOpenAdFailedToLoad(int errorCode) {
		}

		@Override
		public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
			AppOpenAdManager.this.appOpenAd = appOpenAd;
		}
	};
	public FullScreenContentCallback fullScreenCallback =
		new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				// Dismissal clears the stored ad and the showing flag before the action runs.
				AppOpenAdManager.this.appOpenAd = null;
				AppOpenAdManager.this.isShowingAd = false;
				if (callback != null) {
					callback.perform();
				}
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				// On a show failure the stored ad and isShowingAd are left unchanged; only the
				// action runs.
				if (callback != null) {
					callback.perform();
				}
			}

			@Override
			public void onAdShowedFullScreenContent() {
				AppOpenAdManager.this.isShowingAd = true;
			}
		};
}

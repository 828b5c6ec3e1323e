// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads newer than
// the served ads-lite 19.0.1): the events of a full-screen ad. No ad is shown here, so nothing
// calls them; only the members the app's callbacks override are here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

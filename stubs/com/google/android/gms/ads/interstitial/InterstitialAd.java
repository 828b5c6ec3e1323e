// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads newer than
// the served ads-lite 19.0.1). Nothing here loads one, so no instance exists; only the member the
// app calls is here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}

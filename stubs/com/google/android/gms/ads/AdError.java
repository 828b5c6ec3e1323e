// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads newer than the served
// ads-lite 19.0.1). No ad is loaded or shown here, so nothing reports one; only the type the app's
// ad callbacks name is here.
package com.google.android.gms.ads;

public class AdError {
}

// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads newer than the served
// ads-lite 19.0.1): the error a failed load reports. Only the type the app's ad callbacks name is
// here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}

// Stand-in for com.unity3d.ads.UnityAdsLoadOptions (Unity Ads SDK, not served): the app passes
// default options only, so it carries none.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
}

// Stand-in for com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener (Pangle ads
// SDK, not served): the events of a shown app-open ad. No Pangle ad is shown here, so nothing calls
// them; only the members the app's listener implements are here.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}

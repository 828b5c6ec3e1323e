/*
 * Back presses offer BackPressHelper the message-security interstitial, then UnityAdsManager a
 * home ad, with finish as the callback for each. finish is called directly only if both decline.
 */
package app.activityimpl;

import topapp.messageprotected.features.ui.MessageRecommendAppsActivity;

import unnamed.BackPressHelper;
import unnamed.UnityAdsManager;

public class IMessageRecommendAppsActivity extends MessageRecommendAppsActivity {

    @Override
    public void onBackPressed() {
        if (BackPressHelper.helper.checkBackAd(this, "it_message_security", "after", "after", IMessageRecommendAppsActivity.this::finish)) {
            return;
        }
        if (!UnityAdsManager.showAd(this, "home", this::finish)) {
            finish();
        }
    }

}

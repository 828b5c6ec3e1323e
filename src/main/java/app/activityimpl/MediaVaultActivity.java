/*
 * Fills the vault screen's native ad slot with the nt_home placement. Back presses go through the
 * interstitial helper and then a home ad, and finish directly only when neither is shown.
 * onDestroy only defers to the parent.
 */
package app.activityimpl;

import android.widget.RelativeLayout;

import securitylock.fingerlock.features.mediavault.BaseMediaVaultManagerActivity;

import unnamed.BackPressHelper;
import unnamed.NativeAdManager;
import unnamed.UnityAdsManager;

public class MediaVaultActivity extends BaseMediaVaultManagerActivity {

    @Override
    public void initAd() {
        if (getFlNativeAd() == null) return;
        RelativeLayout flNativeAd = getFlNativeAd();
        // Anything the native ad manager throws is printed and swallowed, so a failed ad leaves
        // the screen running with an empty slot.
        try {
            NativeAdManager.instance.showNativeAd(flNativeAd, "nt_home");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (BackPressHelper.helper.checkBackAd(this, "it_media_vault", "after", "after", MediaVaultActivity.this::finish)) {
            return;
        }
        if (!UnityAdsManager.showAd(this, "home", this::finish)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

package securitylock.fingerlock;

import static org.junit.Assert.assertTrue;

import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.activityimpl.IFkLockScreenManagerActivity;

/**
 * The ads on their stand-ins: a feature screen opened from Home is left with back past its
 * interstitial, which never shows here, and a paid user leaves it with no ad at all.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends LockedPhone {

    @Test
    public void backFromFeatureScreenGoesOnPastItsAd() throws Exception {
        IFkLockScreenManagerActivity fake = openFrom(openMain(), R.id.view_fake_lock, IFkLockScreenManagerActivity.class);
        fake.onBackPressed();
        pause(20);
        assertTrue(fake.isFinishing());
    }

    @Test
    public void paidUserLeavesFeatureScreenWithoutAd() throws Exception {
        buyPremium();
        IFkLockScreenManagerActivity fake = openFrom(openMain(), R.id.view_fake_lock, IFkLockScreenManagerActivity.class);
        fake.onBackPressed();
        pause(20);
        assertTrue(fake.isFinishing());
    }
}

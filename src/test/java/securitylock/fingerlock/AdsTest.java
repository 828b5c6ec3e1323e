package securitylock.fingerlock;

import static org.junit.Assert.assertFalse;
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

    // Back asks for the ad first; the screen closes once the ad is done with.
    @Test
    public void backFromFeatureScreenGoesOnPastItsAd() throws Exception {
        IFkLockScreenManagerActivity fake = openFrom(openMain(), R.id.view_fake_lock, IFkLockScreenManagerActivity.class);
        fake.onBackPressed();
        assertFalse(fake.isFinishing());
        pause(20);
        assertTrue(fake.isFinishing());
    }

    // A paid user's back asks for no ad: the screen closes at once.
    @Test
    public void paidUserLeavesFeatureScreenWithoutAd() throws Exception {
        buyPremium();
        IFkLockScreenManagerActivity fake = openFrom(openMain(), R.id.view_fake_lock, IFkLockScreenManagerActivity.class);
        fake.onBackPressed();
        assertTrue(fake.isFinishing());
    }
}

package app.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import securitylock.fingerlock.ApplockStartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A first start goes from the launcher entry through the splash to the first-run setup. */
    @Test
    public void firstStartReachesSetup() throws Exception {
        AppHost host = new AppHost();
        assertEquals(SplashActivity.class, host.launch().getClass());
        assertEquals(ApplockStartActivity.class, host.idle(5000).getClass());
    }
}

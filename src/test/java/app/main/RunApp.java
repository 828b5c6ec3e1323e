package app.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app as the phone would, from the launcher through each
 * screen it opens by itself. Not a test (surefire's default includes skip it); run it with
 * mvn -B test -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        for (int i = 0; i < 10; i++) {
            if (host.idle(5000) == null) {
                break;
            }
        }
    }
}

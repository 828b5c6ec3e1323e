package unnamed;

import app.main.iap.ui.PremiumActivity;

/**
 * Posted by PremiumActivity.launch: allows the premium screen to be launched again.
 */
public final class ResetLaunchFlagTask implements Runnable {
    public static final ResetLaunchFlagTask instance = new ResetLaunchFlagTask();

    @Override
    public void run() {
        PremiumActivity.isLaunchAllowed = true;
    }
}

package unnamed;

import android.view.View;

import securitylock.fingerlock.core.FloatLockWindow;

/**
 * A tap on the sale banner of the lock view opens the premium screen.
 */
public final class SaleContainerClickListener implements View.OnClickListener {
    public final FloatLockWindow window;

    public SaleContainerClickListener(FloatLockWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Preconditions2.showPremiumScreen(window.context);
    }
}

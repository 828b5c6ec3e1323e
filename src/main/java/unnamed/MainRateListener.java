package unnamed;

import app.main.MainActivity;
import app.main.dialogs.BottomRateDialog;

/**
 * The rating sheet's host: BottomRateDialog reaches MainActivity through it, for the settings
 * where the app is marked rated (preferences) and for the sheet to close (rateDialog).
 */
public final class MainRateListener implements BottomRateDialog.RateListener {
    public final MainActivity activity;

    public MainRateListener(MainActivity activity) {
        this.activity = activity;
    }
}

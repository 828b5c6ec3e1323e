package unnamed;

import android.view.View;

import app.dravinia.result.ResultActivity;

public final class ResultClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View it) {
        // The store's rating page opens first, then activity.settings records the app as rated.
        AppUtils.rateApp(activity);
        activity.settings.setRated(true);
    }
}

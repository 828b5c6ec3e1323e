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
        // AppUtils.onResultClicked runs first, then activity.settings is re-enabled.
        AppUtils.onResultClicked(activity);
        activity.settings.setEnabled(true);
    }
}

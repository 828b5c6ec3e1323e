package unnamed;

import app.update.AboutActivity;

public final class AboutResultCallback implements UpdateChecker.Callback {
    public final AboutActivity activity;

    /**
     * Hides the loading view (8 is View.GONE) before the update state is applied.
     */
    public final void onResult(ConnectionStatus connectionStatus) {
        ((AboutBinding) this.activity.binding).loadingView.setVisibility(8);
        this.activity.applyUpdateState(connectionStatus.state, Assertions.forContext(this.activity));
    }

    public AboutResultCallback(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}

package unnamed;

import app.ads.inter.BaseInterAd$InterAdCloseCallback;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public class AppOpenAdListener implements PAGAppOpenAdInteractionListener {
    public final BaseInterAd$InterAdCloseCallback listener;
    public final Action callback;

    public AppOpenAdListener(BaseInterAd$InterAdCloseCallback listener, Action callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onAdDismissed() {
        // The optional callback runs before listener.onAdClose. callback may be null; listener may
        // not. Show and click events are ignored.
        if (this.callback != null) {
            this.callback.perform();
        }

        this.listener.onAdClose();
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {

    }
}

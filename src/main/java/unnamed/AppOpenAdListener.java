package unnamed;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public class AppOpenAdListener implements PAGAppOpenAdInteractionListener {
    public final AdCloseCallback listener;
    public final Action callback;

    public AppOpenAdListener(AdCloseCallback listener, Action callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onAdDismissed() {
        // The optional callback runs before listener.onClosed. callback may be null; listener may
        // not. Show and click events are ignored.
        if (this.callback != null) {
            this.callback.invoke();
        }

        this.listener.onClosed();
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {

    }
}

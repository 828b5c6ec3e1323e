package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class SubscribeClickListener implements View.OnClickListener {
    public final BillingHost owner;

    public SubscribeClickListener(BillingHost billingHost) {
        this.owner = billingHost;
    }

    @Override
    public final void onClick(View view) {
        // Without a connection it shows a message and returns without dismissing.
        if (!AppUtils.isInternetConnected(this.owner.context)) {
            Context context = this.owner.context;
            Toast.makeText(context, context.getString(R.string.no_internet_msg), 0).show();
            return;
        }
        BillingHost.Callback callback = this.owner.callback;
        // A purchase starts only when a callback is set, and the callback must be a
        // BannerHost.Listener.
        if (callback != null) {
            BannerHost.Listener listener = (BannerHost.Listener) callback;
            ((BillingManager) BillingManager.instance).purchase(listener.bannerHost, "sub_one_month_new");
        }
        // Dismisses whenever connected, whether or not a purchase started.
        this.owner.dismiss();
    }
}

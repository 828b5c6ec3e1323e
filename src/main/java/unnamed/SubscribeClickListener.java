/*
 * Click handler for a subscription reminder dialog's subscribe button. It shows a short
 * no-internet toast and leaves the dialog open when there is no network. Otherwise it asks
 * BillingManager to buy a fixed product id for the listener's host if a listener is set, and then
 * dismisses the dialog.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class SubscribeClickListener implements View.OnClickListener {
    public final SubscriptionReminderDialog owner;

    public SubscribeClickListener(SubscriptionReminderDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!AppUtils.isNetworkConnected(this.owner.context)) {
            Context context = this.owner.context;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, context.getString(R.string.no_internet_msg), 0).show();
            // Returning here skips dismiss(), so the dialog stays open for another try.
            return;
        }
        SubscriptionReminderDialog.Listener callback = this.owner.listener;
        // A purchase starts only when a callback is set, and the callback must be a
        // BannerHost.ReminderListener.
        if (callback != null) {
            BannerHost.ReminderListener listener = (BannerHost.ReminderListener) callback;
            BillingManager.instance.buyProduct(listener.host, "sub_one_month_new");
        }
        // The dialog is dismissed with or without a purchase, as long as the network check passed.
        this.owner.dismiss();
    }
}

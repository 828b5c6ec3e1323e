/*
 * Click handler for the subscription reminder dialog. When a listener is set, it stores a
 * preference flag, enables the flash sale, schedules deal work unless the deal is unavailable,
 * posts a PremiumExpiredEvent on the default EventBus and makes the host leave.
 */
package unnamed;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

public final class PremiumClickListener implements View.OnClickListener {
    public final SubscriptionReminderDialog dialog;

    public PremiumClickListener(SubscriptionReminderDialog subscriptionReminderDialog) {
        this.dialog = subscriptionReminderDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes even when there is no callback.
        SubscriptionReminderDialog subscriptionReminderDialog = this.dialog;
        subscriptionReminderDialog.dismiss();
        SubscriptionReminderDialog.Listener callback = subscriptionReminderDialog.listener;
        if (callback != null) {
            // The listener is assumed to be a BannerHost.ReminderListener; any other type throws
            // ClassCastException here.
            BannerHost.ReminderListener reminderListener = (BannerHost.ReminderListener) callback;
            AdManager flashDealManager = reminderListener.flashDealManager;
            // apply writes the flag asynchronously, and the flag is set before the sale is enabled
            // and scheduled.
            flashDealManager.store.preferences.edit().putBoolean("flash_sale_for_user_back_premium_page", true).apply();
            flashDealManager.setFlashSaleEnabled(true);
            if (!flashDealManager.isDealUnavailable()) {
                flashDealManager.scheduleFlashDealWork();
            }
            EventBus.getDefault().post(new PremiumExpiredEvent());
            reminderListener.host.leave();
        }
    }
}

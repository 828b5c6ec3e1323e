/*
 * Runnable that delivers a billing result to the listener reached through the manager's parent
 * receiver, passing null as the second argument. If no listener is set, it passes a
 * BillingClient-tagged message to zzb.zzn instead.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzb;

public final class PurchaseResultNotifier implements Runnable
{
    public final BillingBroadcastManager manager;
    public final BillingResult result;

    @Override
    public final void run()
    {
        if (manager.parent.receiver.listener != null)
        {
            manager.parent.receiver.listener.onResult(result, null);
            return;
        }

        zzb.zzn("BillingClient", "No valid listener is set in BroadcastManager");
    }

    public PurchaseResultNotifier(BillingBroadcastManager billingBroadcastManager, BillingResult result)
    {
        manager = billingBroadcastManager;
        this.result = result;
    }
}

/*
 * Acknowledges a purchase through the billing service and reports the outcome to a listener.
 * call() sends the purchase token, the app's package name and a bundle built by zzb.zzc from the
 * params and the client version to client.service.zzd. It then turns the reply bundle's response
 * code and debug message into a ResponseInfo. The listener is the only output, because call()
 * returns null on every path.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {
    public final BillingClientImpl client;
    public final AcknowledgePurchaseParams params;
    public final ResultListener listener;

    public AcknowledgePurchaseCallable(BillingClientImpl client, AcknowledgePurchaseParams params, ResultListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        BillingClientImpl client = this.client;
        AcknowledgePurchaseParams params = this.params;
        ResultListener listener = this.listener;
        // Fails with a NullPointerException here, before any service call, if the callable was
        // built without a client.
        Objects.requireNonNull(client);
        Bundle bundle;
        try {
            bundle = client.service.zzd(9, client.context.getPackageName(),
                    params.purchaseToken, zzb.zzc(params, client.version));
        } catch (Exception e) {
            // Any exception from the service call is logged and mapped to BillingResults.ERROR,
            // and the listener is still told exactly once.
            zzb.zzo("BillingClient", "Error acknowledge purchase!", e);
            listener.onResult(BillingResults.ERROR);
            return null;
        }
        // The code and message are both read from the reply bundle, so a reply without them yields
        // whatever defaults zzb returns.
        int responseCode = zzb.zzb(bundle, "BillingClient");
        String debugMessage = zzb.zzj(bundle, "BillingClient");
        ResponseInfo billingResult = new ResponseInfo();
        billingResult.responseCode = responseCode;
        billingResult.debugMessage = debugMessage;
        listener.onResult(billingResult);
        return null;
    }
}

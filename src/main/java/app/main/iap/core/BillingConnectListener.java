/*
 * Callbacks for billing setup finishing and for the billing service connection dropping.
 */
package app.main.iap.core;

public interface BillingConnectListener {
  void onBillingSetupFinished();
  void onBillingServiceDisconnected();
}

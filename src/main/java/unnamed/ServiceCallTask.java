/*
 * Callable that makes one billing service request with the arguments captured at construction.
 * call reads the service and the context from the BillingBroadcastManager when it runs, passes the
 * app's own package name, and returns the service's result unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that calls the billing service with the stored arguments.
 */
public final class ServiceCallTask implements Callable {

  public final BillingBroadcastManager holder;
  public final int apiVersion;
  public final String type;
  public final String name;
  public final ResponseListener service;
  public final Bundle extras;

  public ServiceCallTask(
      BillingBroadcastManager billingHelper,
      int apiVersion,
      String type,
      String name,
      ResponseListener service,
      Bundle extras) {
    this.holder = billingHelper;
    this.apiVersion = apiVersion;
    this.type = type;
    this.name = name;
    this.service = service;
    this.extras = extras;
  }

  @Override
  public final Object call() throws RemoteException {
    BillingBroadcastManager helper = holder;
    // The fifth argument is always null. A RemoteException from the service propagates out of
    // call.
    return helper.billingService.zzg(apiVersion, helper.context.getPackageName(), type, name, null, extras);
  }
}

/*
 * Asks the bound measurement service for user properties and publishes the answer, or an empty
 * list on failure, into a shared AtomicReference. The whole run holds the reference's monitor, so
 * a waiting thread can proceed only after this block exits. The finally block calls notify on
 * every exit path, including the early return.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Fetches user properties from the service into the result reference and wakes up its waiters. */
public final class UserPropertiesFetcher implements Runnable {
  public final zzjm service;
  public final AtomicReference resultRef;
  public final String packageName;
  public final String eventName;
  public final zzq appInfo;
  public final boolean requireExisting;

  public UserPropertiesFetcher(
      zzjm service,
      AtomicReference resultRef,
      String packageName,
      String eventName,
      zzq appInfo,
      boolean requireExisting) {
    this.service = service;
    this.resultRef = resultRef;
    this.packageName = packageName;
    this.eventName = eventName;
    this.appInfo = appInfo;
    this.requireExisting = requireExisting;
  }

  @Override
  public final void run() {
    synchronized (resultRef) {
      try {
        // A null binder means there is no connection, so the failure is logged and an empty list
        // is published without calling the service.
        zzdx binder = service.I;
        if (binder == null) {
          service.zzt
              .zzay()
              .zzd()
              .zzd(
                  "(legacy) Failed to get user properties; not connected to service",
                  null,
                  packageName,
                  eventName);
          resultRef.set(Collections.emptyList());
          return;
        }

        if (TextUtils.isEmpty(null)) {
          // appInfo must be non-null on this path. The NullPointerException thrown otherwise is
          // not caught by the RemoteException handler, but the finally block still notifies.
          Preconditions.checkNotNull(appInfo);
          resultRef.set(
              binder.zzh(packageName, eventName, requireExisting, appInfo));
        } else {
          resultRef.set(
              binder.zzi(null, packageName, eventName, requireExisting));
        }

        // service.C() runs only after a successful remote call, never after either failure.
        service.C();
      } catch (RemoteException e) {
        service.zzt
            .zzay()
            .zzd()
            .zzd(
                "(legacy) Failed to get user properties; remote exception",
                null,
                packageName,
                e);
        resultRef.set(Collections.emptyList());
      } finally {
        // notify wakes a single waiting thread. The call is legal only because the synchronized
        // block holds this monitor.
        resultRef.notify();
      }
    }
  }
}

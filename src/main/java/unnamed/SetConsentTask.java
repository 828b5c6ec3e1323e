/*
 * Session task that, when executed, passes the consent bundle and the task's timestamp to
 * setConsent on the service's S. S must be non-null, or Preconditions.checkNotNull throws.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzef;

public final class SetConsentTask extends AbstractSessionTask {
   public final zzef service;
   public final Bundle consent;

   public SetConsentTask(zzef service, Bundle consent) {
      super(service, true);
      this.service = service;
      this.consent = consent;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(this.service.S).setConsent(this.consent, this.timestamp);
   }
}

/*
 * Session task that, when executed, sends a user property to setUserProperty on the service's S,
 * which must be non-null. The origin, name, internal flag and the task's timestamp go with it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzef;

public final class SetUserPropertyTask2 extends AbstractSessionTask {
   public final Object value;
   public final boolean internal;
   public final String name;
   public final String origin;
   public final zzef service;

   public SetUserPropertyTask2(zzef service, String origin, String name, Object value, boolean internal) {
      super(service, true);
      this.service = service;
      this.origin = origin;
      this.name = name;
      this.value = value;
      this.internal = internal;
   }

   @Override
   public final void execute() throws RemoteException {
      // The value is wrapped with ObjectWrapper.wrap, so any object can be passed through the
      // remote interface as an IObjectWrapper.
      Preconditions.checkNotNull(this.service.S).setUserProperty(this.origin, this.name, ObjectWrapper.wrap(this.value), this.internal, this.timestamp);
   }
}

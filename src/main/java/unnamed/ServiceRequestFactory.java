/*
 * Each create call takes a fresh object from service.zza(), calls zzf on it with the fixed name
 * and the given value, and returns that object rather than the stored service.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public final class ServiceRequestFactory implements RequestFactory {
   public final zzg service;
   public final String name;

   public ServiceRequestFactory(zzg service, String name) {
      this.service = service;
      this.name = name;
   }

   @Override
   public final zzg create(zzap value) {
      zzg scope = this.service.zza();
      scope.zzf(this.name, value);
      return scope;
   }
}

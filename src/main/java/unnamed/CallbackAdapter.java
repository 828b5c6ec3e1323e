/*
 * Completion callback that casts a successful result to zzezj and hands it to the delegate's Code
 * field, and silently drops failures.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdxf;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfve;

public final class CallbackAdapter implements zzfve {
  public final zzdxf delegate;

  public CallbackAdapter(zzdxf delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void zza(Throwable t) {
  }

  @Override
  public final void zzb(Object result) {
    // A result of any other type makes this cast throw ClassCastException before the delegate is
    // reached.
    zzezj deserializedResult = (zzezj) result;
    delegate.Code.zzb(deserializedResult);
  }
}

/*
 * Names a function "silent" whose zza ignores its arguments and returns the function object
 * itself.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import java.util.List;

public final class SilentFunction extends zzai {
  public SilentFunction() {
    super("silent");
  }

  @Override
  public final zzap zza(zzg zzg, List list) {
    return this;
  }
}

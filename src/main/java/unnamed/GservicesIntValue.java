/*
 * Integer-typed config value whose zza ignores the key passed in and returns zzb as an int. It
 * throws NullPointerException when zzb is null.
 */
package unnamed;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class GservicesIntValue
  extends GservicesValue
{
  public GservicesIntValue(String paramString, Integer paramInteger)
  {
    super(paramString, paramInteger);
  }
  
  public final Object zza(String paramString)
  {
	Preconditions.checkNotNull(this.zzb);
    return ((Integer)this.zzb).intValue();
  }
}

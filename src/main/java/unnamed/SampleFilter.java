/*
 * Template for filters that accept a data item only when both checks pass. accept runs
 * acceptSample first and skips acceptTimestamp when that fails. Either check may throw zzcc.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzcc;
import com.google.android.gms.internal.ads.zzey;

public abstract class SampleFilter
{
  public final zzabp delegate;
  
  public SampleFilter(zzabp delegate)
  {
    this.delegate = delegate;
  }
  
  public final boolean accept(zzey data, long timestamp)
    throws zzcc
  {
    return (acceptSample(data)) && (acceptTimestamp(data, timestamp));
  }
  
  public abstract boolean acceptSample(zzey data)
    throws zzcc;
  
  public abstract boolean acceptTimestamp(zzey data, long timestamp)
    throws zzcc;
}

/*
 * When the garbage collector finalizes this holder, it passes the wrapped result's zaj to
 * BasePendingResult.zal before normal finalization.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser
{
  public final BasePendingResult result;
  
  public PendingResultReleaser(BasePendingResult result)
  {
    this.result = result;
  }
  
  @Override
  public final void finalize()
    throws Throwable
  {
    BasePendingResult.zal(result.zaj);
    super.finalize();
  }
}

/*
 * Status listener that, when a pending result completes, removes that same result from the
 * collection held in the client's Code field. The status itself is ignored, so success and failure
 * are handled alike.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class ClientRemovalListener
    implements PendingResult.StatusListener {
  public final zaad client;
  public final BasePendingResult result;

  public ClientRemovalListener(zaad client, BasePendingResult result) {
    this.client = client;
    this.result = result;
  }
  
  @Override
  public final void onComplete(Status status) {
    client.Code.remove(result);
  }
}

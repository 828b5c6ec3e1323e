package unnamed;

import android.os.Bundle;

/**
 * Resolves a pending task with an arbitrary bundle of data.
 *
 */
public final class BundleDataTask extends PendingRequest<Bundle> {

  public BundleDataTask(int i, Bundle bundle) {
    super(
        i, 1, bundle);
  }

  @Override
  public final void handleResponse(Bundle bundle) {
    // A null bundle argument throws here.
    Bundle bundle2 = bundle.getBundle("data");
    // A missing "data" entry completes with Bundle.EMPTY, never with null.
    complete(bundle2 == null ? Bundle.EMPTY : bundle2);
  }

  @Override
  public final boolean isCancelled() {
    // Always false, so this request never reports cancellation.
    return false;
  }
}

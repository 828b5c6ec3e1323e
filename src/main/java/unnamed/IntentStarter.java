/*
 * Callback that starts the stored intent for a result, with request code 2, from the given
 * lifecycle fragment when zaa is called.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

public final class IntentStarter
    extends zag {

  @Override
  public final void zaa() {

    // A null intent makes zaa do nothing.
    if (this.intent != null) {
      this.fragment.startActivityForResult(this.intent, 2);
    }

  }

  public IntentStarter(final Intent intent, final LifecycleFragment lifecycleFragment) {
    super();
    this.intent = intent;
    this.fragment = lifecycleFragment;
  }

  public final Intent intent;
  public final LifecycleFragment fragment;
}

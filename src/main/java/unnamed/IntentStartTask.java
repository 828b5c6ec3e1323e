/*
 * Task that, when zaa runs, starts the stored intent from the stored fragment for a result with
 * the stored request code, so the result returns to that fragment.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.zag;

/** A task to start a given intent with the given fragment. */
public final class IntentStartTask extends zag {
  public final Intent intent;
  public final Fragment fragment;
  public final int requestCode;

  public IntentStartTask(Intent intentToStartActivity, Fragment fragment, int requestCode) {
    intent = intentToStartActivity;
    this.fragment = fragment;
    this.requestCode = requestCode;
  }

  @Override
  public final void zaa() {
    Intent intent = this.intent;
    // A null intent makes the task do nothing instead of calling the fragment.
    if (intent != null) {
      fragment.startActivityForResult(intent, requestCode);
    }
  }
}

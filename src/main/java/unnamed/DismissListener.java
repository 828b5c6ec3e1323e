package unnamed;

import android.content.DialogInterface;

import java.util.Objects;

/** A dismiss listener that only checks that its owner is set. */
public final class DismissListener implements DialogInterface.OnDismissListener {
  public final HomeFragmentOwner owner;

  public DismissListener(HomeFragmentOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Throws NullPointerException on dismiss if the owner was null; otherwise nothing happens.
    Objects.requireNonNull(owner);
  }
}

/*
 * Binds PremiumActivity's viewHolder from the inflated layout and throws if that view is missing.
 * unbind only drops the stored activity reference, and it throws when called a second time.
 */
package app.main.iap.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class PremiumActivity_ViewBinding implements Unbinder {
  public PremiumActivity target;

  public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
    this.target = target;

    target.viewHolder = Utils.findRequiredViewAsType(source, R.id.view_holder, "field 'viewHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}

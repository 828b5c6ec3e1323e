/*
 * ButterKnife binder for CompletedView. The constructor looks up iv_animation in the source view
 * and stores it on the target, and unbind clears that field again.
 */
package app.dravinia.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pinpatternlock.applock.fingerprintunlock.R;

public class CompletedView_ViewBinding implements Unbinder {
  public CompletedView target;

  public CompletedView_ViewBinding(CompletedView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if iv_animation is missing or is not a LottieAnimationView.
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", LottieAnimationView.class);
  }

  @Override

  public void unbind() {
    CompletedView target = this.target;
    // target is nulled on the first unbind call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnimation = null;
  }
}

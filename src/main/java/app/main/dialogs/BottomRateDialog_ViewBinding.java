/*
 * Binds BottomRateDialog to its layout. It stores tvSubmitRate and rvRateStar on the target and
 * routes clicks on both buttons to onViewClicked through DebouncingOnClickListener; unbind
 * reverses all of this.
 */
package app.main.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class BottomRateDialog_ViewBinding implements Unbinder {
  public BottomRateDialog target;

  /**
   * Kept so that unbind can remove the click listeners; the target's fields are cleared
   * separately.
   */
  public View submitView;

  public View notNowView;

  public BottomRateDialog_ViewBinding(final BottomRateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit_rate, "field 'tvSubmitRate' and method 'onViewClicked'");
    target.tvSubmitRate = Utils.castView(view, R.id.tv_submit_rate, "field 'tvSubmitRate'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRateStar = Utils.findRequiredViewAsType(source, R.id.rv_rate_star, "field 'rvRateStar'", RecyclerView.class);
    // The not-now button has no field on the target; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_not_now_rate, "method 'onViewClicked'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomRateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmitRate = null;
    target.rvRateStar = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // target.
    submitView.setOnClickListener(null);
    submitView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}

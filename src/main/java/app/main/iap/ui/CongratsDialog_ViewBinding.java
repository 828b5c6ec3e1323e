/*
 * Binds CongratsDialog's message and close views from an inflated layout and clears them on
 * unbind. findRequiredViewAsType throws if either id is absent or has another type, and a second
 * unbind throws because the first one nulls target.
 */
package app.main.iap.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class CongratsDialog_ViewBinding implements Unbinder {
  public CongratsDialog target;

  public CongratsDialog_ViewBinding(CongratsDialog target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", AppCompatTextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CongratsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvClose = null;
  }
}

/*
 * Binds PermissionDialog to its layout. It stores the message and positive-button views on the
 * target and checks that the title and negative button exist with the right type. Clicks on both
 * buttons go to onViewClicked through debounced listeners, and unbind clears the fields and
 * listeners.
 */
package app.main.dialogs.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  public PermissionDialog target;

  public View negativeView;

  public View positiveView;

  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    target.tvPermssionMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvPermssionMessage'", TextView.class);
    // The title lookup result is not stored, but the call still throws if tv_title is missing or
    // is not a TextView.
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermssionDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_negative_button, "field 'tvPermssionDeny' and method 'onViewClicked'");
    // The negative button is only type-checked; its view is kept in negativeView for unbind.
    Utils.castView(view, R.id.tv_negative_button, "field 'tvPermssionDeny'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive_button, "field 'tvPermssionAllow' and method 'onViewClicked'");
    target.tvPermssionAllow = Utils.castView(view, R.id.tv_positive_button, "field 'tvPermssionAllow'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermssionMessage = null;
    target.tvPermssionAllow = null;

    // Both listeners are removed before the views are released.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}

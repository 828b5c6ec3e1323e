/*
 * Binds the reminder dialog's acknowledge view so that a click dismisses the target directly, with
 * no listener involved. unbind removes that handler and throws when the bindings were already
 * cleared.
 */
package app.main.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class PasswordReminderDialog_ViewBinding implements Unbinder {
  public PasswordReminderDialog target;

  public View iKnowView;

  public PasswordReminderDialog_ViewBinding(PasswordReminderDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, so a mismatched layout fails at bind
    // time.
    View view = Utils.findRequiredView(source, R.id.tv_action_iknow, "method 'onViewClicked'");
    iKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}

/*
 * Attaches a click handler to the notice dialog's call-to-action view. A click with a listener set
 * stores true under k_confirm_finger_note in the activity's preference store. It then dismisses
 * the dialog held by the listener, which is read from the listener rather than taken from target.
 * unbind clears the handler and throws if the bindings were already cleared.
 */
package app.main.dialogs;

import android.view.View;

import app.main.MainActivity;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.FingerNotiListener;
import unnamed.ReminderDisplay;

public class FingerNotiDialog_ViewBinding implements Unbinder {
  public FingerNotiDialog target;

  public View ctaView;

  public FingerNotiDialog_ViewBinding(FingerNotiDialog target, View source) {
    this.target = target;

    View view =
        Utils.findRequiredView(source, R.id.tv_dialog_message_noti_cta, "method 'onCickCta'");
    ctaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Without a listener the click neither records the flag nor dismisses anything.
        if(target.listener!=null) {
          FingerNotiListener fingerNotiListener = (FingerNotiListener) target.listener;
          MainActivity activity = fingerNotiListener.activity;
          ReminderDisplay dialog = fingerNotiListener.dialog;
          // The flag is set before dismissing, so it is recorded
          // even if dismissal triggers further work.
          activity.appPreferences.store.encode("k_confirm_finger_note", true);
          dialog.dismiss();
        }
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ctaView.setOnClickListener(null);
    ctaView = null;
  }
}

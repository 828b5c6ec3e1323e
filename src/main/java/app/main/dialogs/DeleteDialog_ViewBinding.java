/*
 * Wires the delete dialog's cancel and confirm views to the DeleteListener held by the dialog.
 * Cancel forwards to onCancel. Confirm removes the entry at the listener's position from the host
 * activity's list and pushes that list to the adapter. It then deletes the matching database row,
 * refreshes the empty views and dismisses the activity's delete dialog. unbind detaches both click
 * handlers and may run only once.
 */
package app.main.dialogs;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import app.main.PasswordManagerActivity;
import app.main.model.PasswordModel;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.List;

import unnamed.DeleteListener;
import unnamed.PasswordAdapter;
import unnamed.PasswordStoreImpl;
import unnamed.ReminderDisplay;

public class DeleteDialog_ViewBinding implements Unbinder {
  public DeleteDialog target;

  public View cancelView;

  public View confirmView;

  public DeleteDialog_ViewBinding(DeleteDialog target, View source) {
    this.target = target;

    // Only checks that the title view exists, because the result is overwritten on the next
    // statement.
    View view =
        Utils.findRequiredViewAsType(source, R.id.tv_delete_dialog_title, "field 'tvDeleteDialogTitle'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.tv_cancel_delete, "field 'tvCancelDelete' and method 'onCancleClick'");
    view = Utils.castView(view, R.id.tv_cancel_delete, "field 'tvCancelDelete'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if(target.listener!=null) {
            ((DeleteListener)target.listener).onCancel();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_delete, "field 'tvConfirmDelete' and method 'onDeleteClick'");
    view = Utils.castView(view, R.id.tv_confirm_delete, "field 'tvConfirmDelete'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if(target.listener!=null) {
          DeleteListener deleteListener = (DeleteListener) target.listener;
          // The in-memory list and the adapter are changed first, so the row leaves the screen
          // even if the database delete below throws.
          List<PasswordModel> list = deleteListener.host.activity.passwords;
          if (list != null) {
            list.remove(deleteListener.position);
          }
          PasswordManagerActivity activity = deleteListener.host.activity;
          PasswordAdapter adapter = activity.adapter;
          if (adapter != null) {
            adapter.setPasswords(activity.passwords);
          }
          int position = deleteListener.position;
          List<PasswordModel> storedModels = ((PasswordStoreImpl) activity.passwordStore).getAllPasswords();
          // When the store returns null or an empty list, no database row is deleted, but the
          // empty views are still refreshed and the dialog is dismissed.
          if (storedModels != null && !storedModels.isEmpty()) {
            // The row id comes from the version field of the stored model at the same position.
            // For example, position 2 deletes the row whose id equals
            // getAllPasswords().get(2).version.
            int id = storedModels.get(position).version;
            PasswordStoreImpl store = (PasswordStoreImpl) activity.passwordStore;
            // Database errors are printed and swallowed, so the empty-view refresh and the
            // dismissal still run.
            try {
              SQLiteDatabase db = store.dbHelper.getWritableDatabase();
              db.delete("table_password_manager", "id=" + id, null);
              db.close();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          activity.updateEmptyViews();
          ReminderDisplay dialog = activity.deleteDialog;
          if (dialog != null) {
            dialog.dismiss();
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

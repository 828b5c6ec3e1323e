package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

/**
 * Base of the app.main dialogs (delete, reminders, update, replace icon...): a dialog around an
 * AlertDialog. The constructor makes the content view through createView() and builds the dialog,
 * so a subclass can use its bound views right after super(context). show() shows it, then setUp()
 * runs; any dismissal calls onDismissed().
 */
public abstract class ReminderDisplay {

    public Context context;
    public View contentView;
    public AlertDialog alertDialog;

    public ReminderDisplay(Context context) {
        this.context = context;
        contentView = createView();
        alertDialog = new AlertDialog.Builder(context).setView(contentView).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean cancelable = isCancelable() && !isPersistent();
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        alertDialog.setOnDismissListener(d -> onDismissed());
    }

    public abstract View createView();

    /** Whether back and a touch outside close the dialog. */
    public boolean isCancelable() {
        return true;
    }

    /** A persistent dialog stays until one of its own buttons closes it (e.g. a forced update). */
    public boolean isPersistent() {
        return false;
    }

    /** Runs each time the dialog has been shown. */
    public void setUp() {
    }

    public void onDismissed() {
    }

    public void show() {
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            alertDialog.show();
            setUp();
        }
    }

    public void dismiss() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}

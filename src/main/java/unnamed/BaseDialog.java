package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog around an AlertDialog. The content view is made by createView() in the constructor,
 * so subclasses can fill it before showing; showDialog() shows it on the main thread
 * (BaseDialogShowTask), then initViews() and initData() run. dismissDialog() closes it and calls
 * onHide().
 */
public abstract class BaseDialog {

    public Context mContext;
    public AlertDialog.Builder builder;
    public View contentView;
    public AlertDialog alertDialog;

    public BaseDialog(Context context) {
        mContext = context;
        builder = new AlertDialog.Builder(context);
        contentView = createView();
    }

    public abstract View createView();

    /** Whether back and a touch outside close the dialog. */
    public abstract boolean isCancelable();

    public void initViews() {
    }

    public void initData() {
    }

    public void onHide() {
    }

    public void showDialog() {
        new Handler(Looper.getMainLooper()).post(new BaseDialogShowTask(this));
    }

    /** Called by BaseDialogShowTask once the dialog is on screen. */
    public void onDialogShown() {
        initViews();
        initData();
    }

    /** Cancels the dialog on screen, as back or a touch outside does (see CancelListener). */
    public void cancel() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    public void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        onHide();
    }
}

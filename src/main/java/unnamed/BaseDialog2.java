package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog around an AlertDialog whose content view comes from createContentView(); show()
 * builds it the first time, then setupViews() runs. Dismissing calls onDismiss().
 */
public abstract class BaseDialog2 {

    public Context context;
    public View contentView;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;

    public BaseDialog2(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        contentView = createContentView();
    }

    public abstract View createContentView();

    /** Whether back and a touch outside close the dialog. */
    public abstract boolean isCancelable();

    public void setupViews() {
    }

    public void onDismiss() {
    }

    public void show() {
        new ShowDialogRunnable(this).run();
        dialog.setOnDismissListener(d -> onDismiss());
        if (dialog.isShowing()) {
            setupViews();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog around an AlertDialog whose content view comes from createContentView(); show()
 * builds it the first time, then setupViews() runs. Dismissing calls onDismiss().
 */
public abstract class BaseDialog2 {

    public Context context;
    public View contentView;
    public AlertDialog dialog;

    public BaseDialog2(Context context) {
        this.context = context;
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
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).setView(contentView).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(isCancelable());
            dialog.setCancelable(isCancelable());
            dialog.setOnDismissListener(d -> onDismiss());
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
            setupViews();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

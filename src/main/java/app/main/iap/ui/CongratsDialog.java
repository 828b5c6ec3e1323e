/*
 * Purchase success dialog built on BaseDialog. createView inflates and binds the layout, and
 * showDialog fills in the HTML message and the close handler before the base class displays it.
 * The caller sets onCloseListener before showing it, as PremiumFragment does after a successful
 * restore.
 */
package app.main.iap.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.BaseDialog;
import unnamed.CongratsCloseClickListener;

/**
 * Confirmation shown after a purchase is restored; closing it goes through
 * CongratsCloseClickListener.
 */
public class CongratsDialog extends BaseDialog{
    public interface OnCloseActionCongratsListener {
         void onClose();
    }
    @BindView(R.id.tv_message)
    public AppCompatTextView tvMessage;
    @BindView(R.id.tv_close)
    public AppCompatTextView tvClose;

    /**
     * Kept separately from the base class's mContext; showDialog reads the message string through
     * it.
     */
    public Context context;
    public OnCloseActionCongratsListener onCloseListener;
    public CongratsDialog(Context context) {
        super(context);
        this.context=context;

    }

    @Override
    public View createView() {
        // Any inflate or binding failure is printed, and null is returned instead of a view.
        try {
            View view = View.inflate(mContext, R.layout.bz, null);
            ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onHide() {

    }

    /**
     * tvMessage and tvClose are used before super.showDialog(), so they must already be bound when
     * this runs.
     */
    @Override
    public void showDialog() {
        String message=this.context.getString(R.string.purchase_success_message);
        // The message resource holds HTML; API 24 and later use the fromHtml overload that takes a
        // flag, and older versions use the single-argument form.
        tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY): Html.fromHtml(message));
        tvClose.setOnClickListener(new CongratsCloseClickListener(this));
        super.showDialog();
    }
}

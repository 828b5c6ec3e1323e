/*
 * Non-cancelable dialog for the media vault with two choices. The caller fills titleText,
 * descriptionText and replaceText, and initViews copies them into the views. The replace button
 * and the not-now button each dismiss the dialog first and then call the listener's onClickOk(0)
 * or onClickCancel.
 */
package securitylock.fingerlock.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseDialog;

public class MediaVaultDialog extends BaseDialog implements View.OnClickListener {
    public TextView titleView;
    public TextView descriptionView;
    public TextView replaceView;
    /**
     * These three texts must be set before initViews runs. A null leaves the matching view empty.
     */
    public String titleText;
    public String descriptionText;
    public String replaceText;
    public OnClickItemDialogListener listener;

    public MediaVaultDialog(Context context, OnClickItemDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView() {
        try {
            // If inflation or a lookup throws, null is returned and the view fields may stay null,
            // so initViews would then fail.
            final View inflate = View.inflate(mContext, R.layout.dialog_media_vault_default, null);
            titleView = inflate.findViewById(R.id.tv_title_dialog);
            descriptionView = inflate.findViewById(R.id.tv_desc_dialog);
            replaceView = inflate.findViewById(R.id.tv_replace);
            final TextView tvNotNow = inflate.findViewById(R.id.tv_not_now);
            replaceView.setOnClickListener(this);
            tvNotNow.setOnClickListener(this);
            return inflate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void initViews() {
        titleView.setText(titleText);
        descriptionView.setText(descriptionText);
        replaceView.setText(replaceText);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_not_now) {
            // The dialog is dismissed before the callback runs. A null listener therefore only
            // closes the dialog.
            dismissDialog();
            if (null != listener) {
                listener.onClickCancel();
            }
        } else if (view.getId() == R.id.tv_replace) {
            dismissDialog();
            if (null != listener) {
                // The position is always 0, because the dialog offers only one confirm choice.
                listener.onClickOk(0);
            }
        }
    }

    public interface OnClickItemDialogListener {
        void onClickOk(int position);

        void onClickCancel();
    }
}

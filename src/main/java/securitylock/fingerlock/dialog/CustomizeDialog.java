/*
 * Non-cancelable dialog with a title, a message and two buttons, built from
 * DialogCustomizeBinding. Chained setters fill the texts from resource ids. initViews hides a
 * title or message that is empty. The title gets a CancelClickListener and the positive button a
 * DialogClickListener, and both are given this dialog.
 */
package securitylock.fingerlock.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.BaseDialog;
import unnamed.CancelClickListener;
import unnamed.DialogClickListener;
import unnamed.DialogCustomizeBinding;

public class CustomizeDialog extends BaseDialog {

    public DialogCustomizeBinding binding;
    public OnclickPermssionListener listener;

    public CustomizeDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // If inflation throws, null is returned and binding stays null, so the setters below would
        // throw.
        try {
            binding = DialogCustomizeBinding.inflate(LayoutInflater.from(mContext));
            // The cancel handler is attached to the title view.
            binding.tvTitle.setOnClickListener(new CancelClickListener(this));

            binding.tvPositive.setOnClickListener(new DialogClickListener(this));

            return binding.root;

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
        // A view hidden here is not shown again by a later setter, because the setters only change
        // text.
        if (TextUtils.isEmpty(binding.tvTitle.getText())) {
            binding.tvTitle.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(binding.tvMessage.getText())) {
            binding.tvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Every setter uses binding, so it works only after createView. Each returns this so calls can
     * be chained.
     */
    public CustomizeDialog setTitleRes(int titleRes) {
        binding.tvTitle.setText(titleRes);
        return this;
    }

    public CustomizeDialog setMessageRes(int titleRes) {
        binding.tvMessage.setText(titleRes);
        return this;
    }

    public CustomizeDialog setPositiveButtonRes(int titleRes) {
        binding.tvPositive.setText(titleRes);
        return this;
    }

    public CustomizeDialog setNegativeButtonRes(int titleRes) {
        binding.tvNegative.setText(titleRes);
        return this;
    }


    public interface OnclickPermssionListener {
        void onCancel();

        void onAccept();
    }
}

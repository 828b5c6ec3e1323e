package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Dialog shown when a non-premium user taps a premium-only row (verification email, forgot
 * password). Upgrade opens the premium screen; cancel only closes the dialog.
 */
public class ClickAction extends BaseDialog implements View.OnClickListener {

    public ClickAction(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_premium_feature, null, false);
        view.findViewById(R.id.tv_premium_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_premium_upgrade).setOnClickListener(this);
        return view;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /** Closes the dialog and opens the premium screen. */
    public void perform() {
        dismissDialog();
        Preconditions2.showPremiumScreen(mContext);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_premium_upgrade) {
            perform();
        } else {
            dismissDialog();
        }
    }
}

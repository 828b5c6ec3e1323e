/*
 * Update prompt whose body text, and whether it is forced, come from remote preference strings.
 * Its update button calls AppUtils.rateApp. ButterKnife binds the views in createView.
 * isPersistent both answers the base class and records forceUpdate, which the constructor reads.
 */
package app.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.ReminderDisplay;

public class CheckUpdateDialog extends ReminderDisplay {
    @BindView(R.id.tv_body_content)
    public TextView tvBodyContent;
    @BindView(R.id.btnCancelRequest)
    public AppCompatTextView btnCancelRequest;
    public boolean forceUpdate;

    public CheckUpdateDialog(Context context) {
        super(context);
        // forceUpdate is assigned only in isPersistent, and both views only by ButterKnife.bind in
        // createView; the ReminderDisplay constructor has run both by now.
        if (forceUpdate && btnCancelRequest != null) {
            btnCancelRequest.setVisibility(View.GONE);
        }
        String content = AppPreferences.instance.getString("update_app_content");
        // An empty or missing string keeps the layout's default body text.
        if (!TextUtils.isEmpty(content)) {
            tvBodyContent.setText(content);
        }
    }

    @Override
    public boolean isPersistent() {
        // parseBoolean returns true only for "true", ignoring case; a missing or any other value
        // means the dialog is not forced.
        forceUpdate = Boolean.parseBoolean(AppPreferences.instance.getString("force_update"));
        return forceUpdate;
    }

    @Override
    public View createView() {
        try {
            View v = View.inflate(context, R.layout.cs, null);
            ButterKnife.bind(this, v);
            return v;
        } catch (Exception ex) {
            ex.printStackTrace();
            // If inflation or binding fails, the error is printed and null is returned to the base
            // class.
            return null;
        }
    }

    @Override
    public void setUp() {

    }

    @OnClick({R.id.btnCancelRequest, R.id.btnUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancelRequest:
                dismiss();
                break;
            // Update calls AppUtils.rateApp and then closes the dialog; cancel only closes it.
            case R.id.btnUpdate:
                AppUtils.rateApp(context);
                dismiss();
                break;
        }
    }
}

/*
 * Non-dismissible dialog that asks for a permission and acts for HomeFragment through its listener
 * when the positive button is pressed. It either opens the app's system settings page or,
 * depending on the listener's val$V, checks the media vault or fake lock permissions. If they are
 * granted it starts the feature; otherwise it requests them. Both buttons first queue a
 * PermissionDialogRunnable for this dialog.
 */
package app.main.dialogs.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.main.fragments.HomeFragment;
import app.main.fragments.HomeFragment$PermissionDialogListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Objects;

import unnamed.BaseDialog;
import unnamed.HostActivity;
import unnamed.PermissionDialogRunnable;
import unnamed.PermissionRequestCodes;
import unnamed.PermissionUtils;
import unnamed.StringAppender;

public class PermissionDialog extends BaseDialog {

    @BindView(R.id.tv_message)
    public TextView tvPermssionMessage;
    @BindView(R.id.tv_positive_button)
    public TextView tvPermssionAllow;

    public Listener listener;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        try {
            // Inflated without a parent; on failure the error is printed and null is returned.
            View view = View.inflate(this.context, R.layout.dj, null);
            ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isDismissible() {
        // Tells BaseDialog that this dialog is not dismissible.
        return false;
    }

    @OnClick({R.id.tv_negative_button, R.id.tv_positive_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // context must be an Activity for this cast. Clicks arrive on the UI thread, so
            // runOnUiThread runs the runnable at once, before the listener is handled.
            case R.id.tv_positive_button:
                ((Activity) this.context).runOnUiThread(new PermissionDialogRunnable(this));
                if (listener != null) {
                    // listener must be a HomeFragment$PermissionDialogListener; any other
                    // implementation throws ClassCastException.
                    HomeFragment$PermissionDialogListener homeListener = (HomeFragment$PermissionDialogListener) listener;
                    if (homeListener.val$Code) {
                        // Open the app's system settings page
                        HomeFragment fragment = homeListener.this$0;
                        int state = HomeFragment.state;
                        Objects.requireNonNull(fragment);
                        // The data URI is "package:" plus the package name, e.g.
                        // "package:com.example.app"; FLAG_ACTIVITY_NEW_TASK starts the settings
                        // screen as a new task.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(StringAppender.create("package:")
                                .append(fragment.context.getApplicationContext().getPackageName()).toString()));
                        fragment.startActivity(intent);
                    } else {
                        int type = homeListener.val$V;
                        // 0 selects the media vault permissions with request code 1, and 1 selects
                        // the fake lock permissions with request code 0; any other value does
                        // nothing.
                        if (type == 0) {
                            HomeFragment fragment = homeListener.this$0;
                            HostActivity activity = fragment.requireActivity();
                            String[] permissions = PermissionRequestCodes.mediaVaultPermissions;
                            // hasPermissions checks against the host activity, while the
                            // fragment's requestPermissions delivers the result to the fragment
                            // under the given code.
                            if (PermissionUtils.hasPermissions(activity, permissions)) {
                                fragment.onClickMediaVault();
                            } else {
                                fragment.requestPermissions(permissions, 1);
                            }
                        } else if (type == 1) {
                            HomeFragment fragment = homeListener.this$0;
                            HostActivity activity = fragment.requireActivity();
                            String[] permissions = PermissionRequestCodes.fakeLockPermissions;
                            if (PermissionUtils.hasPermissions(activity, permissions)) {
                                fragment.onClickFakelock();
                            } else {
                                fragment.requestPermissions(permissions, 0);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_negative_button:
                ((Activity) this.context).runOnUiThread(new PermissionDialogRunnable(this));
                if (listener != null) {
                    HomeFragment$PermissionDialogListener homeListener = (HomeFragment$PermissionDialogListener) listener;
                }
                break;
        }
    }

    /**
     * Empty marker type; onViewClicked requires the concrete HomeFragment listener.
     */
    public interface Listener {
    }
}

/*
 * Bottom sheet that asks for a permission with two buttons and passes the choice to a listener:
 * the not-now button calls onCancelPermission and the submit button calls onConfirmPermission. The
 * listener is set through setPermissionDialogListener and may be absent, in which case taps do
 * nothing. showDialog shows the sheet only when FingerprintAuthHelper reports fingerprint support.
 */
package topapp.applockfinger.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import topapp.applockfinger.callback.OnCLickBottomPermissionDialog;
import topapp.applockfinger.features.lockscreen.fingerprint.FingerprintAuthHelper;

import unnamed.BaseBottomDialogFragment;
import unnamed.StyleRes;

public class BottomPermissionXiaomiDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Theme returned by getTheme, which the base dialog fragment uses when it builds its dialog.
     */
    private static final int BOTTOM_DIALOG_THEME = StyleRes.BottomSheetDialogTheme;
    private static final int BOTTOM_DIALOG_LAYOUT_ID = R.layout.dialog_bottom_permission;

    private OnCLickBottomPermissionDialog permissionDialogListener;

    public BottomPermissionXiaomiDialog() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater startItem, @Nullable ViewGroup item, @Nullable Bundle width) {
        View view;
        // If inflating or wiring the buttons throws, the error is printed and null is returned, so
        // the fragment shows no content view instead of crashing.
        try {
            view = startItem.inflate(BOTTOM_DIALOG_LAYOUT_ID, item, false);
            view.findViewById(R.id.tv_not_now_rate).setOnClickListener(this);
            view.findViewById(R.id.tv_submit_rate).setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }

        return view;
    }

    @Override
    public int getTheme() {
        return BOTTOM_DIALOG_THEME;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_not_now_rate) {
            // The listener is read into a local and null-checked, so a tap before
            // setPermissionDialogListener is ignored.
            OnCLickBottomPermissionDialog permissionDialogListener = this.permissionDialogListener;
            if (permissionDialogListener != null) {
                permissionDialogListener.onCancelPermission();
            }
        } else if (id == R.id.tv_submit_rate) {
            OnCLickBottomPermissionDialog confirmListener = this.permissionDialogListener;
            if (confirmListener != null) {
                confirmListener.onConfirmPermission();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        initView();
    }

    @Override
    public void setCancelable(boolean isCancelable) {
        super.setCancelable(isCancelable);
    }

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void setPermissionDialogListener(@NonNull OnCLickBottomPermissionDialog onCLickBottomPermissionDialog) {
        this.permissionDialogListener = onCLickBottomPermissionDialog;
    }

    /**
     * Uses the tag BottomPermissionDialog; on devices without fingerprint support the call returns
     * without showing anything.
     */
    public void showDialog(@NonNull FragmentManager fragmentManager) {
        FingerprintAuthHelper companion = FingerprintAuthHelper.instance(getContext());
        if (companion.checkSupportFingerprint()) {
            show(fragmentManager, "BottomPermissionDialog");
        }
    }

    private void initView() {
    }

}

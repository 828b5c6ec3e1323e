/*
 * Bottom sheet that asks the user to grant a permission. Its two buttons forward to an
 * OnCLickBottomPermissionDialog listener. showDialog displays the sheet only when
 * FingerprintAuthHelper reports fingerprint support. Neither button closes the sheet here, so
 * closing it is left to the listener or to a normal bottom-sheet dismissal.
 */
package securitylock.fingerlock.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import securitylock.fingerlock.callback.OnCLickBottomPermissionDialog;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;

public class BottomPermissionXiaomiDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * This is set through setPermissionDialogListener and may stay null. In that case both buttons
     * do nothing.
     */
    private OnCLickBottomPermissionDialog permissionDialogListener;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public void onClick(View v) {
        // The layout ids decide the outcome: tv_cancel_rating maps to onCancelPermission and
        // tv_rating_app maps to onConfirmPermission. Any other view id is ignored.
        int i = v.getId();
        if (i == R.id.tv_cancel_rating) {
            if (permissionDialogListener != null) {
                permissionDialogListener.onCancelPermission();
            }
        } else if (i == R.id.tv_rating_app) {
            if (permissionDialogListener != null) {
                permissionDialogListener.onConfirmPermission();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If inflation or a view lookup throws, the trace is printed and null is returned, which
        // leaves the sheet without a content view.
        try {
            View view = inflater.inflate(R.layout.dialog_bottom_permission, container, false);
            view.findViewById(R.id.tv_cancel_rating).setOnClickListener(this);
            view.findViewById(R.id.tv_rating_app).setOnClickListener(this);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    public void setPermissionDialogListener(OnCLickBottomPermissionDialog permissionDialogListener) {
        this.permissionDialogListener = permissionDialogListener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // When fingerprint support is not reported, nothing is shown and the listener is never
        // called. The tag lets the fragment manager find the shown sheet later.
        if (FingerprintAuthHelper.instance(getContext()).isSupportFingerprint()) {
            show(fragmentManager, "BottomPermissionDialog");
        }
    }
}

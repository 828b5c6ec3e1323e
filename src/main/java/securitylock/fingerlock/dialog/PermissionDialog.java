/*
 * Non-cancelable permission prompt built from layout_dialog_permission by looking up four text
 * views and wrapping them in DialogPermissionBinding. The negative button gets a
 * DismissClickListener and the positive button an AcceptClickListener, and both are given this
 * dialog. setupViews does nothing here.
 */
package securitylock.fingerlock.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AcceptClickListener;
import unnamed.BaseDialog2;
import unnamed.DialogPermissionBinding;
import unnamed.DismissClickListener;

public class PermissionDialog extends BaseDialog2 {

    public DialogPermissionBinding binding;

    public OnclickPermssionListener listener;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_permission, null, false);
        // i tracks the id being looked up, so the exception below names the first view that is
        // missing.
        int i = R.id.tv_message;
        TextView tvMessage = view.findViewById(i);
        if (tvMessage != null) {
            i = R.id.tv_negative_button;
            TextView tvNegativeButton = view.findViewById(i);
            if (tvNegativeButton != null) {
                i = R.id.tv_positive_button;
                TextView tvPositiveButton = view.findViewById(i);
                if (tvPositiveButton != null) {
                    i = R.id.tv_title;
                    TextView tvTitle = view.findViewById(i);
                    if (tvTitle != null) {
                        // The root view is cast to LinearLayout, so another root type in the
                        // layout would throw ClassCastException.
                        binding = new DialogPermissionBinding((LinearLayout) view, tvMessage, tvNegativeButton, tvPositiveButton, tvTitle);

                        tvNegativeButton.setOnClickListener(new DismissClickListener(this));

                        binding.tvPositiveButton.setOnClickListener(new AcceptClickListener(this));

                        return binding.root;
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. For example, if tv_title is missing, i
        // holds R.id.tv_title and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public interface OnclickPermssionListener {
        void onCancel();

        void onAccept();
    }

}

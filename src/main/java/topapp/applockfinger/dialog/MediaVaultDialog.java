/*
 * Confirmation dialog with a title, a description and a replace button whose texts come from
 * public fields. It reports the user's choice to a listener along with a stored position. Both
 * buttons close the dialog first, then call onClickCancel or onClickOk(position).
 */
package topapp.applockfinger.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DialogController;

public class MediaVaultDialog extends DialogController implements View.OnClickListener {

    public TextView descriptionView;
    /**
     * title, description and replaceText are copied into the views in createView, so they must be
     * set before the view is built; later changes do not show.
     */
    public String description;
    public String title;

    public String replaceText;
    public MediaVaultDialog.OnClickItemDialogListener listener;
    /**
     * Passed back unchanged in onClickOk; it stays 0 if never set.
     */
    public int position;

    public MediaVaultDialog(@NonNull Context context, @NonNull OnClickItemDialogListener onClickItemDialogListener) {
        super(context);
        this.listener = onClickItemDialogListener;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Nullable
    @Override
    public View createView() {
        View view;
        // Any exception while inflating or filling the views is printed and null is returned.
        try {
            view = View.inflate(context, R.layout.dialog_media_vault_default, null);
            TextView titleView = (TextView) view.findViewById(R.id.tv_title_dialog);
            descriptionView = (TextView) view.findViewById(R.id.tv_desc_dialog);
            TextView txtReplace = (TextView) view.findViewById(R.id.tv_replace);
            TextView txtNotNow = (TextView) view.findViewById(R.id.tv_not_now);
            txtReplace.setOnClickListener(this);
            txtNotNow.setOnClickListener(this);
            titleView.setText(title);
            descriptionView.setText(description);
            txtReplace.setText(replaceText);
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_not_now) {
            dismissDialog();
            // The constructor requires a listener, but it is still null-checked here.
            if (listener != null) {
                listener.onClickCancel();
            }
        } else if (view.getId() == R.id.tv_replace) {
            dismissDialog();
            if (listener != null) {
                listener.onClickOk(position);
            }
        }
    }

    @Override
    public void onViewReady() {
    }

    public interface OnClickItemDialogListener {

        void onClickCancel();
        void onClickOk(int position);

    }
}

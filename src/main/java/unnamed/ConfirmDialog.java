/*
 * Two-button confirmation dialog built on ReminderDisplay. createView inflates the layout and
 * builds the binding, and setUp then wires both buttons to onClick and fills in the message.
 * Pressing either button dismisses the dialog. Pressing bt_sure also finishes the host first.
 * Clicks do nothing while listener is null, and the context passed to the constructor must be an
 * Activity for the bt_sure path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * Confirmation dialog with two buttons, shown over an activity: bt_sure closes that activity.
 */
public class ConfirmDialog extends ReminderDisplay implements View.OnClickListener {

    public interface OnConfirmListener {
    }

    public String message;

    public ConfirmBinding binding;

    public OnConfirmListener listener;

    public ConfirmDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void setUp() {
        // Both buttons share this one handler; onClick tells them apart by view ID.
        binding.btContinue.setOnClickListener(this);
        binding.btSure.setOnClickListener(this);
        // A null or empty message leaves the layout's own text in tv_content.
        if (!TextUtils.isEmpty(message)) {
            binding.tvContent.setText(message);
        }
        super.setUp();
    }

    @Override
    public View createView() {
        // binding is assigned only here. setUp dereferences it, so this method must run
        // first.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
        // missingId is moved to the next ID before each lookup. For example, when bt_continue
        // exists but bt_sure is absent, the exception names R.id.bt_sure.
        int missingId = R.id.bt_continue;
        AppCompatTextView btContinue = (AppCompatTextView) view.findViewById(R.id.bt_continue);
        if (btContinue != null) {
            missingId = R.id.bt_sure;
            AppCompatTextView btSure = (AppCompatTextView) view.findViewById(R.id.bt_sure);
            if (btSure != null) {
                missingId = R.id.guideline15;
                Guideline guideline15 = (Guideline) view.findViewById(R.id.guideline15);
                if (guideline15 != null) {
                    missingId = R.id.tv_content;
                    AppCompatTextView tvContent = (AppCompatTextView) view.findViewById(R.id.tv_content);
                    if (tvContent != null) {
                        // The inflated root itself must be a LinearLayoutCompat, or this cast
                        // throws ClassCastException.
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        binding = new ConfirmBinding(root, btContinue, btSure, guideline15, tvContent);
                        return root;
                    }
                }
            }
        }
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click neither finishes the activity nor dismisses the dialog.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        // Only bt_sure finishes the host, and that cast needs the context to be an Activity;
        // bt_continue only reaches dismiss below.
        if (id == R.id.bt_sure) {
            // Closes the activity that owns the listener
            ((Activity) context).finish();
        }
        dismiss();
    }

    @Override
    public void onDismissed() {
    }
}

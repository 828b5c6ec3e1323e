/*
 * ButterKnife binding for CheckUpdateDialog. The constructor looks up the dialog's views in an
 * inflated layout, stores the two fields, and routes clicks from both buttons to onViewClicked.
 * unbind reverses exactly that and may run only once per binding.
 */
package app.update;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class CheckUpdateDialog_ViewBinding implements Unbinder {
    public CheckUpdateDialog target;
    public View cancelView;
    public View updateView;

    public CheckUpdateDialog_ViewBinding(CheckUpdateDialog target, View source) {
        this.target = target;
        // tv_header_title and rl_group_content are looked up only to require that they exist; a
        // missing required view makes ButterKnife throw with the quoted field description.
        Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvBodyContent = Utils.findRequiredViewAsType(source, R.id.tv_body_content, "field 'tvBodyContent'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.rl_group_content, "field 'rlGroupContent'", RelativeLayout.class);
        // The cancel button is both a field and a click source, so one lookup serves both, and the
        // view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btnCancelRequest, "field 'btnCancelRequest' and method 'onViewClicked'");
        target.btnCancelRequest = Utils.castView(view, R.id.btnCancelRequest, "field 'btnCancelRequest'", AppCompatTextView.class);
        cancelView = view;
        // The debouncing listener drops clicks that follow too closely after one already being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onViewClicked'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CheckUpdateDialog target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBodyContent = null;
        target.btnCancelRequest = null;

        // Listeners are removed before the view references are cleared, so the buttons no longer
        // call into the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}

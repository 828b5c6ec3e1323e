/*
 * Butter Knife binding for RateDialog. It finds the close and rate views, which are required,
 * keeps them in fields and attaches click listeners to both. Each listener throws a
 * NullPointerException when clicked, and unbind always throws IllegalStateException.
 */
package app.main.dialogs.rate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class RateDialog_ViewBinding implements Unbinder {

    /**
     * Hold the bound views for as long as this binding object lives.
     */
    public View closeButton;
    public View rateButton;

    public RateDialog_ViewBinding(RateDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close_rate, "method 'onClickClose'");
        closeButton = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Throwing null raises a NullPointerException on the main thread.
                throw null;
            }
        });
        // Looked up after the close view, so a missing close view fails before the rate view is
        // checked.
        view = Utils.findRequiredView(source, R.id.tv_rate_app, "method 'onClickRate'");
        rateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Forwards drag touches from a source view to a spinner's drop-down, using dropDownListener as the
 * popup that receives them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerForwardingListener extends ForwardingListener {
    public final AppCompatSpinner spinner;
    public final AppCompatSpinner.Z dropDownListener;

    public SpinnerForwardingListener(AppCompatSpinner spinner, View source, AppCompatSpinner.Z dropDownListener) {
        super(source);
        this.spinner = spinner;
        this.dropDownListener = dropDownListener;
    }

    @Override
    public ShowableListMenu getPopup() {
        return dropDownListener;
    }

    @Override
    @SuppressLint("SyntheticAccessor")
    public boolean onForwardingStarted() {
        // Calls spinner.V only when spinner.F.Code() returns false, then returns true in either
        // case.
        if (!spinner.F.Code()) {
            spinner.V();
        }
        return true;
    }
}

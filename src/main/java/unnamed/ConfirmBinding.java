package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of the confirmation dialog (layout dialog_confirm), built by ConfirmDialog.createView.
 */
public final class ConfirmBinding implements LayoutBinding {
    public final LinearLayoutCompat root;
    public final AppCompatTextView btContinue;
    public final AppCompatTextView btSure;
    public final Guideline guideline15;
    public final AppCompatTextView tvContent;

    public ConfirmBinding(LinearLayoutCompat root, AppCompatTextView btContinue, AppCompatTextView btSure,
                          Guideline guideline15, AppCompatTextView tvContent) {
        this.root = root;
        this.btContinue = btContinue;
        this.btSure = btSure;
        this.guideline15 = guideline15;
        this.tvContent = tvContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dravinia.view.AnimationTextViewScan;

import com.airbnb.lottie.LottieAnimationView;
import com.obleria.billing.view.ToolbarBack;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Views of the boost in progress (layout b5), built by RamSolvingActivity.getBinding. The root also
 * serves as the content layout that the completed view replaces.
 */
public final class ActivityRamSolvingBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final DiscreteScrollView appsScrollView;
    public final LottieAnimationView animationView;
    public final ToolbarBack closeButton;
    public final ViewGroup contentLayout;
    public final AnimationTextViewScan processingText;
    public final AppCompatTextView statusText;
    public final View onTopView;

    public ActivityRamSolvingBinding(ConstraintLayout root, DiscreteScrollView appsScrollView,
                                     LottieAnimationView animationView, ToolbarBack closeButton,
                                     ViewGroup contentLayout, AnimationTextViewScan processingText,
                                     AppCompatTextView statusText, View onTopView) {
        this.root = root;
        this.appsScrollView = appsScrollView;
        this.animationView = animationView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.processingText = processingText;
        this.statusText = statusText;
        this.onTopView = onTopView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

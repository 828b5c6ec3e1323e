package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of the boost result (layout b7), built by ResultActivity.getBinding. ResultActivity reads
 * the result number as tvResult (tv_content_result), its label as tvResultLabel (tvMessage), the
 * rate row as rateLayout (ll_rate) and the scroll view as scrollView (ns_layout).
 */
public final class ActivityResultBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final FrameLayout adView;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collLayout;
    public final CoordinatorLayout coorLayoutAll;
    public final ConstraintLayout csLayoutContent;
    public final LottieAnimationView ivIconResult;
    public final LinearLayout rateLayout;
    public final NestedScrollView scrollView;
    public final RateContainerBinding rateContainer;
    public final RecyclerView rvItem;
    public final ToolbarContainerBinding toolbarContainer;
    public final AppCompatTextView tvResult;
    public final AppCompatTextView tvResultLabel;

    public ActivityResultBinding(ConstraintLayout root, FrameLayout adView, AppBarLayout appBarLayout,
                                 CollapsingToolbarLayout collLayout, CoordinatorLayout coorLayoutAll,
                                 ConstraintLayout csLayoutContent, LottieAnimationView ivIconResult,
                                 LinearLayout llRate, NestedScrollView nsLayout, RateContainerBinding rateContainer,
                                 RecyclerView rvItem, ToolbarContainerBinding toolbarContainer,
                                 AppCompatTextView tvContentResult, AppCompatTextView tvMessage) {
        this.root = root;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.collLayout = collLayout;
        this.coorLayoutAll = coorLayoutAll;
        this.csLayoutContent = csLayoutContent;
        this.ivIconResult = ivIconResult;
        this.rateLayout = llRate;
        this.scrollView = nsLayout;
        this.rateContainer = rateContainer;
        this.rvItem = rvItem;
        this.toolbarContainer = toolbarContainer;
        this.tvResult = tvContentResult;
        this.tvResultLabel = tvMessage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

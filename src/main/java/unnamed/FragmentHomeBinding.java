package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.views.HomeFuntionView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The Home tab's layout (dp) with the views HomeFragment uses; made by HomeFragment.createBinding.
 */
public final class FragmentHomeBinding implements LayoutBinding {
    public final RelativeLayout root;
    public final Guideline glCenterHorizontal;
    public final AppCompatImageView ivPremium;
    public final RelativeLayout llAdView;
    public final LottieAnimationView lvAnimHome;
    public final RateContainerBinding rateContainerBinding;
    public final RecyclerView rvAppProtected;
    public final SaleCountDownBinding saleCountDownBinding;
    public final TextView tvAppProtected;
    public final TextView tvNumProtectedApp;
    public final TextView tvPremium;
    public final ConstraintLayout viewContainerApplock;
    public final LinearLayout viewContainerProtected;
    public final LinearLayout viewContainerRate;
    public final HomeFuntionView viewFakeLock;
    public final HomeFuntionView viewIntruderSelfie;
    public final HomeFuntionView viewMediaVault;
    public final HomeFuntionView viewMessageSecurity;

    public FragmentHomeBinding(RelativeLayout root, Guideline glCenterHorizontal, AppCompatImageView ivPremium,
                               RelativeLayout llAdView, LottieAnimationView lvAnimHome,
                               RateContainerBinding rateContainerBinding, RecyclerView rvAppProtected,
                               SaleCountDownBinding saleCountDownBinding, TextView tvAppProtected,
                               TextView tvNumProtectedApp, TextView tvPremium, ConstraintLayout viewContainerApplock,
                               LinearLayout viewContainerProtected, LinearLayout viewContainerRate,
                               HomeFuntionView viewFakeLock, HomeFuntionView viewIntruderSelfie,
                               HomeFuntionView viewMediaVault, HomeFuntionView viewMessageSecurity) {
        this.root = root;
        this.glCenterHorizontal = glCenterHorizontal;
        this.ivPremium = ivPremium;
        this.llAdView = llAdView;
        this.lvAnimHome = lvAnimHome;
        this.rateContainerBinding = rateContainerBinding;
        this.rvAppProtected = rvAppProtected;
        this.saleCountDownBinding = saleCountDownBinding;
        this.tvAppProtected = tvAppProtected;
        this.tvNumProtectedApp = tvNumProtectedApp;
        this.tvPremium = tvPremium;
        this.viewContainerApplock = viewContainerApplock;
        this.viewContainerProtected = viewContainerProtected;
        this.viewContainerRate = viewContainerRate;
        this.viewFakeLock = viewFakeLock;
        this.viewIntruderSelfie = viewIntruderSelfie;
        this.viewMediaVault = viewMediaVault;
        this.viewMessageSecurity = viewMessageSecurity;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

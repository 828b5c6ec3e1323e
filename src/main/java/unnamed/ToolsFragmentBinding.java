package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The Tools tab's layout (dt) with the views ToolsFragment uses; made by ToolsFragment.createBinding.
 */
public final class ToolsFragmentBinding implements LayoutBinding {
    public final LinearLayout root;
    public final AppBarLayout appbarLayout;
    public final RelativeLayout featFakeIconContainer;
    public final RelativeLayout featForgotPassword;
    public final ConstraintLayout featMoreSecurePassword;
    public final RelativeLayout featPasswordSafe;
    public final RelativeLayout featSafeLockscreen;
    public final ImageView icRamBooster;
    public final ImageView ivFakeIcon;
    public final ImageView ivForgotPassword;
    public final ImageView ivIconSafe;
    public final ImageView ivMoreSecurePassword;
    public final ImageView ivSafeLockscreen;
    public final RelativeLayout llAdView;
    public final LinearLayout llAppAbout;
    public final LinearLayout llAppFeedback;
    public final LinearLayout llAppSetting;
    public final LinearLayout llTestPremium;
    public final RateContainerBinding rateContainer;
    public final SaleCountDownBinding saleCountDown;
    public final ToolbarBinding toolbar;
    public final TextView tvComplexPatternTitle;
    public final TextView tvCurrentComplexPattern;
    public final TextView tvPremiumLabel;
    public final TextView tvTestPremium;
    public final LinearLayout utilityContainer;
    public final LinearLayout viewContainerGeneral;
    public final LinearLayout viewContainerRate;
    public final LinearLayout viewContainerSecurity;
    public final LinearLayout viewContainerUtilities;

    public ToolsFragmentBinding(LinearLayout root, AppBarLayout appbarLayout, RelativeLayout featFakeIconContainer,
                                RelativeLayout featForgotPassword, ConstraintLayout featMoreSecurePassword,
                                RelativeLayout featPasswordSafe, RelativeLayout featSafeLockscreen,
                                ImageView icRamBooster, ImageView ivFakeIcon, ImageView ivForgotPassword,
                                ImageView ivIconSafe, ImageView ivMoreSecurePassword, ImageView ivSafeLockscreen,
                                RelativeLayout llAdView, LinearLayout llAppAbout, LinearLayout llAppFeedback,
                                LinearLayout llAppSetting, LinearLayout llTestPremium,
                                RateContainerBinding rateContainer, SaleCountDownBinding saleCountDown,
                                ToolbarBinding toolbar, TextView tvComplexPatternTitle,
                                TextView tvCurrentComplexPattern, TextView tvPremiumLabel, TextView tvTestPremium,
                                LinearLayout utilityContainer, LinearLayout viewContainerGeneral,
                                LinearLayout viewContainerRate, LinearLayout viewContainerSecurity,
                                LinearLayout viewContainerUtilities) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.featFakeIconContainer = featFakeIconContainer;
        this.featForgotPassword = featForgotPassword;
        this.featMoreSecurePassword = featMoreSecurePassword;
        this.featPasswordSafe = featPasswordSafe;
        this.featSafeLockscreen = featSafeLockscreen;
        this.icRamBooster = icRamBooster;
        this.ivFakeIcon = ivFakeIcon;
        this.ivForgotPassword = ivForgotPassword;
        this.ivIconSafe = ivIconSafe;
        this.ivMoreSecurePassword = ivMoreSecurePassword;
        this.ivSafeLockscreen = ivSafeLockscreen;
        this.llAdView = llAdView;
        this.llAppAbout = llAppAbout;
        this.llAppFeedback = llAppFeedback;
        this.llAppSetting = llAppSetting;
        this.llTestPremium = llTestPremium;
        this.rateContainer = rateContainer;
        this.saleCountDown = saleCountDown;
        this.toolbar = toolbar;
        this.tvComplexPatternTitle = tvComplexPatternTitle;
        this.tvCurrentComplexPattern = tvCurrentComplexPattern;
        this.tvPremiumLabel = tvPremiumLabel;
        this.tvTestPremium = tvTestPremium;
        this.utilityContainer = utilityContainer;
        this.viewContainerGeneral = viewContainerGeneral;
        this.viewContainerRate = viewContainerRate;
        this.viewContainerSecurity = viewContainerSecurity;
        this.viewContainerUtilities = viewContainerUtilities;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

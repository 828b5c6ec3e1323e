package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/**
 * Views of the about screen (layout ar), built by AboutActivity.getBinding. The root also serves
 * as the content container.
 */
public final class ActivityAboutBinding implements LayoutBinding {
    public final LinearLayout root;
    public final TextView consentTextUpdate;
    public final CardView cvToolbar;
    public final ImageView ivAboutAppIcon;
    public final LinearLayout container;
    public final LinearLayout llAboutFeedback;
    public final LinearLayout llAboutPrivacyPolicy;
    public final LinearLayout llAboutRate;
    public final ProgressBar pbAboutLoadInfo;
    public final Toolbar toolbar;
    public final TextView tvAboutAppname;
    public final TextView tvAboutFeedback;
    public final TextView tvAboutRate;
    public final TextView tvAboutVersion;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTitle;
    public final TextView tvUpdateBtn;

    public ActivityAboutBinding(LinearLayout root, TextView consentTextUpdate, CardView cvToolbar,
                                ImageView ivAboutAppIcon, LinearLayout container, LinearLayout llAboutFeedback,
                                LinearLayout llAboutPrivacyPolicy, LinearLayout llAboutRate,
                                ProgressBar pbAboutLoadInfo, Toolbar toolbar, TextView tvAboutAppname,
                                TextView tvAboutFeedback, TextView tvAboutRate, TextView tvAboutVersion,
                                TextView tvPrivacyPolicy, TextView tvTitle, TextView tvUpdateBtn) {
        this.root = root;
        this.consentTextUpdate = consentTextUpdate;
        this.cvToolbar = cvToolbar;
        this.ivAboutAppIcon = ivAboutAppIcon;
        this.container = container;
        this.llAboutFeedback = llAboutFeedback;
        this.llAboutPrivacyPolicy = llAboutPrivacyPolicy;
        this.llAboutRate = llAboutRate;
        this.pbAboutLoadInfo = pbAboutLoadInfo;
        this.toolbar = toolbar;
        this.tvAboutAppname = tvAboutAppname;
        this.tvAboutFeedback = tvAboutFeedback;
        this.tvAboutRate = tvAboutRate;
        this.tvAboutVersion = tvAboutVersion;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTitle = tvTitle;
        this.tvUpdateBtn = tvUpdateBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

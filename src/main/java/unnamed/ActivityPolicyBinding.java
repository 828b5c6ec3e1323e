package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the policy screen (layout b0), built by PolicyActivity.getBinding.
 */
public final class ActivityPolicyBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final CardView cvToobar;
    public final LinearLayout llAboutRetry;
    public final LinearLayout llLoading;
    public final LinearLayout llMessageRetry;
    public final Toolbar toolbar;
    public final TextView tvAboutRetry;
    public final TextView tvTitle;
    public final WebView wvPolicyContent;

    public ActivityPolicyBinding(ConstraintLayout root, CardView cvToobar, LinearLayout llAboutRetry,
                                 LinearLayout llLoading, LinearLayout llMessageRetry, Toolbar toolbar,
                                 TextView tvAboutRetry, TextView tvTitle, WebView wvPolicyContent) {
        this.root = root;
        this.cvToobar = cvToobar;
        this.llAboutRetry = llAboutRetry;
        this.llLoading = llLoading;
        this.llMessageRetry = llMessageRetry;
        this.toolbar = toolbar;
        this.tvAboutRetry = tvAboutRetry;
        this.tvTitle = tvTitle;
        this.wvPolicyContent = wvPolicyContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

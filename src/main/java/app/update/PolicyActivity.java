/*
 * Privacy policy screen that loads a remote page into a WebView and shows a retry message when
 * offline. getBinding inflates the layout into an ActivityPolicyBinding. init wires the retry
 * text, decodes the page address, configures the WebView and calls loadPolicy, which loads the
 * page only while the device is connected. init is invoked from both onCreate and initViews.
 */
package app.update;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pinpatternlock.applock.fingerprintunlock.R;

import net.idik.lib.cipher.so.CipherClient;

import unnamed.PolicyClickListener;
import unnamed.PolicyNavigationListener;
import unnamed.LayoutBinding;
import unnamed.PolicyWebViewClient;
import unnamed.AppUtils;
import unnamed.ActivityPolicyBinding;
import unnamed.BaseBindingActivity;

public class PolicyActivity extends BaseBindingActivity {

    /**
     * Set by init from a Base64-decoded CipherClient value; loadPolicy passes it to the WebView
     * unchanged.
     */
    public String policyUrl;

    // Binds the layout's views; fails with the id of the first missing one
    @Override
    public LayoutBinding getBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.b0, null, false);
        // As on the about screen, missingId tracks the id about to be checked, so the thrown
        // message names the first absent view.
        int missingId = R.id.cv_toobar;
        CardView cvToobar = (CardView) rootView.findViewById(R.id.cv_toobar);
        if (cvToobar != null) {
            missingId = R.id.ll_about_retry;
            LinearLayout llAboutRetry = (LinearLayout) rootView.findViewById(R.id.ll_about_retry);
            if (llAboutRetry != null) {
                missingId = R.id.ll_loading;
                LinearLayout llLoading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
                if (llLoading != null) {
                    missingId = R.id.ll_message_retry;
                    LinearLayout llMessageRetry = (LinearLayout) rootView.findViewById(R.id.ll_message_retry);
                    if (llMessageRetry != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.tv_about_retry;
                            TextView tvAboutRetry = (TextView) rootView.findViewById(R.id.tv_about_retry);
                            if (tvAboutRetry != null) {
                                missingId = R.id.tv_title;
                                TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                if (tvTitle != null) {
                                    missingId = R.id.wv_policy_content;
                                    WebView wvPolicyContent = (WebView) rootView.findViewById(R.id.wv_policy_content);
                                    if (wvPolicyContent != null) {
                                        // The root is cast to ConstraintLayout; a layout with a
                                        // different root type throws ClassCastException here even
                                        // though every view was found.
                                        return new ActivityPolicyBinding((ConstraintLayout) rootView, cvToobar,
                                                llAboutRetry, llLoading, llMessageRetry, toolbar, tvAboutRetry,
                                                tvTitle, wvPolicyContent);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void init() {
        ((ActivityPolicyBinding) binding).tvAboutRetry.setOnClickListener(new PolicyClickListener(this));
        // Decoded into a string with the platform default charset.
        policyUrl = new String(Base64.decode(CipherClient.policy(), Base64.DEFAULT));
        // When offline, the retry message is shown now, and loadPolicy below leaves it visible.
        if (AppUtils.isNetworkConnected(this)) {
        } else {
            ((ActivityPolicyBinding) binding).llMessageRetry.setVisibility(View.VISIBLE);
        }
        ((ActivityPolicyBinding) binding).wvPolicyContent.setInitialScale(63);
        WebSettings webSettings = ((ActivityPolicyBinding) binding).wvPolicyContent.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images are blocked, so the page loads without remote images.
        webSettings.setBlockNetworkImage(true);
        webSettings.setNeedInitialFocus(false);
        // Text zoom is the user's font scale doubled as a percentage: fontScale 1.0 gives 200, and
        // 1.3 gives 260.
        double htmlTextSize = getResources().getConfiguration().fontScale * 200.0f;
        webSettings.setTextZoom((int) htmlTextSize);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ((ActivityPolicyBinding) binding).wvPolicyContent.setWebViewClient(new PolicyWebViewClient(this));
        loadPolicy();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
                actionBar.setHomeAsUpIndicator(R.drawable.mh);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            TextView textView = findViewById(R.id.tv_title);
            if (textView != null) {
                textView.setText(getString(R.string.about_app_privacy_policy_title));
            }
            PolicyNavigationListener listener = new PolicyNavigationListener(this);
            toolbar.setNavigationOnClickListener(listener);
        }
        // init runs here as well, after the toolbar is set up.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init reads binding, so it runs only after super.onCreate has returned.
        super.onCreate(savedInstanceState);
        init();
    }

    public final void loadPolicy() {
        // When connected, the retry message is hidden and the page is requested; when offline the
        // call does nothing, leaving whatever retry state init set.
        if (AppUtils.isNetworkConnected(this)) {
            ((ActivityPolicyBinding) binding).llMessageRetry.setVisibility(View.GONE);
            ((ActivityPolicyBinding) binding).wvPolicyContent.loadUrl(policyUrl);
        }
    }
}

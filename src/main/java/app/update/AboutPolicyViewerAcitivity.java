/*
 * Shows the privacy policy or terms of service in a WebView, chosen by the intent's consent_type
 * extra: 1 means policy and 2 means terms. setupToolbar reads that extra into consentType and sets
 * the matching title. onCreate then picks the URL from CipherClient by the same value, configures
 * the WebView and loads the page when the device is online. Offline, the retry message shows
 * instead, and its click handler in the binding loads policyUrl later.
 */
package app.update;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import net.idik.lib.cipher.so.CipherClient;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.PolicyWebViewClient;
import unnamed.ToolbarNavigationListener;

public class AboutPolicyViewerAcitivity extends BaseActivity2 {
    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;
    @BindView(R.id.ll_message_retry)
    public LinearLayout llMessageRetry;
    /**
     * Stays null unless consentType is 1 or 2 when onCreate runs.
     */
    public String policyUrl;
    /**
     * Stays 0 when there is no intent or no extra, which gives an empty title and no URL.
     */
    public int consentType;

    @Override
    public int layout() {
        return R.layout.a2;
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // The action bar title is always cleared; the visible title goes into tv_title
            // instead.
            String title = "";
            if (actionBar != null) {
                actionBar.setTitle(title);
                actionBar.setHomeAsUpIndicator(R.drawable.gb);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            Intent intent = getIntent();
            if (intent != null) {
                consentType = intent.getIntExtra("consent_type", 0);
            }
            if (consentType == 1) {
                title = getString(R.string.about_app_privacy_policy_title);
            } else if (consentType == 2) {
                title = getString(R.string.about_app_term_of_services_title);
            }
            TextView textView = (TextView) findViewById(R.id.tv_title);
            if (textView != null) {
                textView.setText(title);
            }
            toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
        }
    }

    @BindView(R.id.wv_policy_content)
    public WebView wvPolicyContent;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up again here, so the fields are set whether or not a binding ran.
        wvPolicyContent = (WebView) findViewById(R.id.wv_policy_content);
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        llMessageRetry = (LinearLayout) findViewById(R.id.ll_message_retry);
        // consentType is filled only in setupToolbar, so that method must have run before this
        // line for a URL to be chosen.
        int i = consentType;
        if (i == 1) {
            // CipherClient's value is Base64 encoded; flag 0 is Base64.DEFAULT.
            policyUrl = new String(Base64.decode(CipherClient.policy(), 0));
        } else if (i == 2) {
            policyUrl = new String(Base64.decode(CipherClient.tos(), 0));
        }
        if (!AppUtils.isNetworkConnected(this)) {
            llMessageRetry.setVisibility(View.VISIBLE);
        }
        wvPolicyContent.setInitialScale(63);
        WebSettings settings = wvPolicyContent.getSettings();
        // -1 is WebSettings.LOAD_DEFAULT, so cached pages are used under normal HTTP cache rules.
        settings.setCacheMode(-1);
        settings.setBlockNetworkImage(true);
        settings.setNeedInitialFocus(false);
        // Text is zoomed to twice the system font scale: a fontScale of 1.0 gives 200 percent, and
        // 1.3 gives 260.
        float textZoom = getResources().getConfiguration().fontScale * 200.0F;
        settings.setTextZoom((int) textZoom);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        wvPolicyContent.setWebViewClient(new PolicyWebViewClient(this));
        // The network check is repeated after setup so the page loads only once the client and
        // settings are in place.
        if (AppUtils.isNetworkConnected(this)) {
            llMessageRetry.setVisibility(View.GONE);
            wvPolicyContent.loadUrl(policyUrl);
        }
    }
}

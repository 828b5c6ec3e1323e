/*
 * Moves the screen between three view states held in fields. Loading shows while a page starts,
 * the WebView appears when it finishes, and the retry message shows on any error. Both error
 * callbacks and the SSL error go through showError, which also loads a blank page. The views are
 * captured at construction, so each client serves one screen.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.update.AboutPolicyViewerAcitivity;
import app.update.PolicyActivity;

/**
 * Shows the policy page in the activity's WebView and switches the progress and error views. Web
 * links open in an external app. Both policy screens use it: PolicyActivity through its binding,
 * AboutPolicyViewerAcitivity through its own fields.
 */
public class PolicyWebViewClient extends WebViewClient {
    public final Activity activity;
    public final View llLoading;
    public final View llMessageRetry;
    public final WebView wvPolicyContent;

    public PolicyWebViewClient(PolicyActivity policyActivity) {
        this.activity = policyActivity;
        // The binding field is cast to ActivityPolicyBinding, so PolicyActivity must have set that
        // binding before this constructor runs.
        ActivityPolicyBinding binding = (ActivityPolicyBinding) policyActivity.binding;
        this.llLoading = binding.llLoading;
        this.llMessageRetry = binding.llMessageRetry;
        this.wvPolicyContent = binding.wvPolicyContent;
    }

    public PolicyWebViewClient(AboutPolicyViewerAcitivity activity) {
        this.activity = activity;
        this.llLoading = activity.llLoading;
        this.llMessageRetry = activity.llMessageRetry;
        this.wvPolicyContent = activity.wvPolicyContent;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.llLoading.setVisibility(View.GONE);
        // The WebView is revealed only once loading finishes.
        webView.setVisibility(View.VISIBLE);
        // Runs in the page after it is revealed. If the footer element is missing, the script
        // stops before the header is hidden.
        webView.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none'; document.getElementById('header').style.display='none';})()");
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        this.llLoading.setVisibility(View.VISIBLE);
    }

    @Override // android.webkit.WebViewClient
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        showError(webView);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The superclass default cancels the load before the error view appears.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        showError(webView);
    }

    @Override // android.webkit.WebViewClient
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Routes to the String overload using the screen's WebView, not the one passed in.
        return shouldOverrideUrlLoading(this.wvPolicyContent, webResourceRequest.getUrl().toString());
    }

    /**
     * If any of these view calls throws, the stack trace is printed and the activity is closed
     * rather than left half switched.
     */
    public final void showError(WebView webView) {
        try {
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
            this.llLoading.setVisibility(View.GONE);
            this.llMessageRetry.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.finish();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        showError(webView);
    }

    // Web links open in an external app; other schemes are left to the WebView.
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri parse = Uri.parse(url);
        String scheme = parse.getScheme();
        // Schemes compare case-sensitively, and a URL without a scheme gives null, so both go to
        // the superclass, which lets the WebView load them.
        if (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https")) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        this.activity.startActivity(new Intent("android.intent.action.VIEW", parse).addFlags(268435456));
        // Returning true stops the WebView from loading the link itself.
        return true;
    }
}

/*
 * Binds an AboutPolicyViewerAcitivity's WebView, loading view and retry message to its fields and
 * makes the retry text reload the page. The retry handler reloads policyUrl only while the device
 * is online, hiding the retry message first; offline taps change nothing. unbind clears the fields
 * and the retry listener and throws if called twice.
 */
package app.update;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.AppUtils;

public class AboutPolicyViewerAcitivity_ViewBinding implements Unbinder {
    public AboutPolicyViewerAcitivity target;

    public View viewRetry;

    /**
     * The retry view is not stored on the activity, so keeping it here is what lets unbind remove
     * its listener.
     */
    public AboutPolicyViewerAcitivity_ViewBinding(final AboutPolicyViewerAcitivity target, View source) {
        this.target = target;

        View view;
        target.wvPolicyContent = Utils.findRequiredViewAsType(source, R.id.wv_policy_content, "field 'wvPolicyContent'", WebView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.llMessageRetry = Utils.findRequiredViewAsType(source, R.id.ll_message_retry, "field 'llMessageRetry'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_about_retry, "method 'onViewClicked'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AboutPolicyViewerAcitivity acitivity = target;
                // policyUrl is read at click time, so this loads whatever URL onCreate chose.
                if (AppUtils.isNetworkConnected(acitivity) && AppUtils.isNetworkConnected(acitivity)) {
                    acitivity.llMessageRetry.setVisibility(View.GONE);
                    acitivity.wvPolicyContent.loadUrl(acitivity.policyUrl);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after target is nulled to mark the binding as
        // done.
        AboutPolicyViewerAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvPolicyContent = null;
        target.llLoading = null;
        target.llMessageRetry = null;

        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}

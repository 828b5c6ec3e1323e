/*
 * Wires an AboutActivity to its layout: four display views are looked up by id and stored on the
 * activity. Four clickable rows (privacy policy, terms, feedback, rate) each get a debounced
 * listener that passes the clicked View to onViewClicked. The clickable views are kept only in
 * this object so unbind can detach their listeners, and unbind clears the activity fields and
 * throws if called a second time.
 */
package app.update;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public View viewRate;

    public View viewTos;

    public View viewPrivacyPolicy;

    public View viewFeedback;

    /**
     * Every id must exist in source with the expected type, or Utils throws an error naming the
     * field or method given in the text argument.
     */
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.consentTextUpdate = Utils.findRequiredViewAsType(source, R.id.consent_text_update, "field 'consentTextUpdate'", TextView.class);
        target.pbAboutLoadInfo = Utils.findRequiredViewAsType(source, R.id.pb_about_load_info, "field 'pbAboutLoadInfo'", ProgressBar.class);
        target.tvUpdateBtn = Utils.findRequiredViewAsType(source, R.id.tv_update_btn, "field 'tvUpdateBtn'", TextView.class);
        target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
        // None of the four clickable views is stored on the activity, so onViewClicked can only
        // tell them apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.ll_about_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_tos, "method 'onViewClicked'");
        viewTos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_rate, "method 'onViewClicked'");
        viewRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the clearing below after this.target is
        // nulled to mark the binding as cleared.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consentTextUpdate = null;
        target.pbAboutLoadInfo = null;
        target.tvUpdateBtn = null;
        target.tvAboutVersion = null;

        // Clearing each listener drops the anonymous class that captures the activity.
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewTos.setOnClickListener(null);
        viewTos = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewRate.setOnClickListener(null);
        viewRate = null;
    }
}

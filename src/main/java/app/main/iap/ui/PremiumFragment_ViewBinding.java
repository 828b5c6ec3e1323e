/*
 * Wires a PremiumFragment to its layout: the constructor looks up each view in source by id, casts
 * it to the field's type and stores it on the fragment. For four clickable views it installs a
 * DebouncingOnClickListener that passes the clicked View to the fragment's onClickView. Those
 * clickable views are also kept in this object so unbind can detach their listeners. unbind nulls
 * each fragment field it set and may run only once per binding; a second call throws
 * IllegalStateException.
 */
package app.main.iap.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.PremiumTopView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class PremiumFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    public PremiumFragment target;

    /**
     * This field and the three below exist only so unbind can remove the click listeners the
     * constructor installed; all four are null after unbind.
     */
    public View viewRestorePurchases;

    public View viewTextTerm;

    public View viewTextPolicy;

    public View viewPremiumCta;

    /**
     * The layout in source must hold every id below: a missing view, or one of the wrong type,
     * makes Utils throw, and the text argument names the field or method in that error.
     */
    public PremiumFragment_ViewBinding(final PremiumFragment target, View source) {
        this.target = target;

        View view;
        target.bannerPremium = Utils.findRequiredViewAsType(source, R.id.banner_premium, "field 'bannerPremium'", PremiumTopView.class);
        target.llCountdownEvent = Utils.findRequiredViewAsType(source, R.id.ll_countdown_event, "field 'llCountdownEvent'", LinearLayout.class);
        target.llCountdownNewuser = Utils.findRequiredViewAsType(source, R.id.ll_countdown_newuser, "field 'llCountdownNewuser'", ConstraintLayout.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.ivSaleNewuser = Utils.findRequiredViewAsType(source, R.id.iv_sale_newuser, "field 'ivSaleNewuser'", ImageView.class);
        target.tvSaleNewuserTitle = Utils.findRequiredViewAsType(source, R.id.tv_sale_newuser_title, "field 'tvSaleNewuserTitle'", TextView.class);
        target.tvSaleMessage = Utils.findRequiredViewAsType(source, R.id.tv_sale_message, "field 'tvSaleMessage'", TextView.class);
        target.tvCountdownEvent = Utils.findRequiredViewAsType(source, R.id.tv_countdown_event, "field 'tvCountdownEvent'", TextView.class);
        target.rvPurchaseOffer = Utils.findRequiredViewAsType(source, R.id.rv_purchase_offer, "field 'rvPurchaseOffer'", RecyclerView.class);
        target.rvPremiumFeature = Utils.findRequiredViewAsType(source, R.id.rv_premium_feature, "field 'rvPremiumFeature'", RecyclerView.class);
        target.tvSubTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_time, "field 'tvSubTime'", TextView.class);
        target.tvPricePerTime = Utils.findRequiredViewAsType(source, R.id.tv_price_per_time, "field 'tvPricePerTime'", TextView.class);
        // Policy, term and restore views are both stored on the fragment and clickable, so each is
        // fetched once as a plain View, cast for the field, then given a listener. All four
        // clickable views share onClickView, which must tell them apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.tv_text_policy, "field 'tvTextPolicy' and method 'onClickView'");
        target.tvTextPolicy = Utils.castView(view, R.id.tv_text_policy, "field 'tvTextPolicy'", TextView.class);
        viewTextPolicy = view;
        // The debouncing listener runs doClick only for the first of clicks that arrive in quick
        // succession, so a double tap does not call onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_term, "field 'tvTextTerm' and method 'onClickView'");
        target.tvTextTerm = Utils.castView(view, R.id.tv_text_term, "field 'tvTextTerm'", TextView.class);
        viewTextTerm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_restore_purchases, "field 'btnRestorePurchases' and method 'onClickView'");
        target.btnRestorePurchases = Utils.castView(view, R.id.btn_restore_purchases, "field 'btnRestorePurchases'", TextView.class);
        viewRestorePurchases = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The CTA has no fragment field, only a click handler, so this object holds the only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.tv_premium_cta, "method 'onClickView'");
        viewPremiumCta = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local before nulling the field lets the lines below still reach
        // the fragment while the binding already counts as cleared.
        PremiumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerPremium = null;
        target.llCountdownEvent = null;
        target.llCountdownNewuser = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.ivSaleNewuser = null;
        target.tvSaleNewuserTitle = null;
        target.tvSaleMessage = null;
        target.tvCountdownEvent = null;
        target.rvPurchaseOffer = null;
        target.rvPremiumFeature = null;
        target.tvSubTime = null;
        target.tvPricePerTime = null;
        target.tvTextPolicy = null;
        target.tvTextTerm = null;
        target.btnRestorePurchases = null;

        // Removing the listeners drops the anonymous classes, which capture target, so the views
        // no longer hold the fragment.
        viewTextPolicy.setOnClickListener(null);
        viewTextPolicy = null;
        viewTextTerm.setOnClickListener(null);
        viewTextTerm = null;
        viewRestorePurchases.setOnClickListener(null);
        viewRestorePurchases = null;
        viewPremiumCta.setOnClickListener(null);
        viewPremiumCta = null;
    }
}

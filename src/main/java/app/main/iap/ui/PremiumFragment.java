/*
 * Premium purchase screen with a feature list, an optional sale countdown and three offers whose
 * prices come from the billing layer. initViews builds the offers in a fixed order: monthly
 * subscription at index 0, yearly at 1 and one-time at 2, with sale SKUs chosen by the sale's
 * percent. It then either waits for a billing connection behind a progress dialog or applies the
 * cached SKU details at once. onBillingSetupFinished starts the subscription and in-app queries,
 * and the apply methods copy prices into the offers, refresh the adapter and merge the details
 * into the billing layer's list. The CTA buys the selected offer, and restore asks isPurchase.
 */
package app.main.iap.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.iap.core.BillingConnectListener;
import app.main.iap.core.IBilling;
import app.main.iap.model.SaleModel;
import app.update.AboutPolicyViewerAcitivity;
import app.views.PremiumTopView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.BillingPrefs;
import unnamed.BuyProductListenerImpl;
import unnamed.CongratsDismissListener;
import unnamed.GoHomeClickListener;
import unnamed.InAppSkuDetailsCallback;
import unnamed.MoreClickListener;
import unnamed.OfferItemDecoration;
import unnamed.FlagHolder2;
import unnamed.PremiumFeatureAdapter;
import unnamed.PremiumFeatureSpacing;
import unnamed.PremiumUtils;
import unnamed.PurchaseOffer;
import unnamed.ReloadBillingClickListener;
import unnamed.SaleCountDownTimer;
import unnamed.SubsSkuDetailsCallback;

public class PremiumFragment extends BaseFragment implements BillingConnectListener, PurchaseOfferAdapter.PurchaseCallback {
    
    public static final int initialTab;

    static {
        initialTab = 0;
    }

    /**
     * Created in initViews; both apply methods call notifyDataSetChanged on it, so they must not
     * run before initViews.
     */
    public PurchaseOfferAdapter offerAdapter;

    /**
     * Raised by startSkuQueries. showRetryIfNoPrices stays silent while either flag is true, so
     * the handling of each query's result must clear its own flag before the retry check can run.
     */
    public boolean queryingSubs;
    public boolean queryingInApp;

    /**
     * Set in onAttach and cast to Activity when buying, so the host must be an Activity.
     */
    public Context appContext;
    public IBilling billing;

    /**
     * initViews fixes the order and the apply methods read by index: 0 monthly, 1 yearly, 2
     * one-time. The adapter holds this same list, so edits appear after notifyDataSetChanged.
     */
    public final List<PurchaseOffer> offers = new ArrayList<>();
    public ProgressDialog progressDialog;
    @BindView(R.id.tv_sub_time)
    public TextView tvSubTime;
    @BindView(R.id.tv_price_per_time)
    public TextView tvPricePerTime;
    @BindView(R.id.rv_purchase_offer)
    public RecyclerView rvPurchaseOffer;
    @BindView(R.id.tv_text_policy)
    public TextView tvTextPolicy;
    @BindView(R.id.tv_text_term)
    public TextView tvTextTerm;
    @BindView(R.id.btn_restore_purchases)
    public TextView btnRestorePurchases;
    @BindView(R.id.ll_countdown_event)
    public LinearLayout llCountdownEvent;
    @BindView(R.id.tv_sale_message)
    public TextView tvSaleMessage;
    @BindView(R.id.tv_countdown_event)
    public TextView tvCountdownEvent;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.tv_minute)
    public TextView tvMinute;
    @BindView(R.id.tv_hour)
    public TextView tvHour;
    @BindView(R.id.rv_premium_feature)
    public RecyclerView rvPremiumFeature;
    @BindView(R.id.banner_premium)
    public PremiumTopView bannerPremium;
    /**
     * Assigned by PremiumActivity before the fragment is added; notifyFinished skips it when null.
     */
    public PremiumFragmentCallback callback;
    @BindView(R.id.ll_countdown_newuser)
    public ConstraintLayout llCountdownNewuser;
    @BindView(R.id.iv_sale_newuser)
    public ImageView ivSaleNewuser;
    @BindView(R.id.tv_sale_newuser_title)
    public TextView tvSaleNewuserTitle;
    /**
     * Decided once in initViews from whether a sale model exists, regardless of its end time. It
     * picks both the countdown views and the sale SKUs.
     */
    public boolean hasSale;

    /**
     * Matches subscription details by SKU id. The monthly id fills offer 0, the regular yearly id
     * fills offer 1's prices, and offer 1's own SKU, when it is a different sale SKU, supplies the
     * charged price. Without a sale, offer 1's SKU is the regular yearly id, which the earlier
     * branch catches; skuSubFullPrice then stays null and the savings label is computed.
     */
    public final void applySubSkuDetails(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            // This line is outside the try, so an offers list with fewer than two entries throws
            // to the caller.
            PurchaseOffer yearOffer = offers.get(1);
            try {
                SkuDetails skuMonth = null;
                SkuDetails skuYear = null;
                SkuDetails skuSubFullPrice = null;
                for (SkuDetails skuDetails : skuDetailsList) {
                    String id = skuDetails.getSku();
                    if (TextUtils.equals(id, "sub_one_month_new")) {
                        skuMonth = skuDetails;
                    } else if (TextUtils.equals(id, "sub_one_year_newv1")) {
                        skuYear = skuDetails;
                    } else if (TextUtils.equals(yearOffer.sku, id)) {
                        skuSubFullPrice = skuDetails;
                    }
                }
                long monthPriceUs = 0;
                long yearPriceUs = 0;
                if (skuMonth != null) {
                    PurchaseOffer monthOffer=offers.get(0);
                    monthOffer.price = skuMonth.getPrice();
                    monthOffer.pricePerTime = skuMonth.getPrice();
                    monthOffer.skuDetails = skuMonth;
                    monthPriceUs = skuMonth.getPriceAmountMicros();
                }
                if (skuYear != null) {
                    yearOffer.price = skuYear.getPrice();
                    yearOffer.pricePerTime = skuYear.getPrice();
                    yearPriceUs = skuYear.getPriceAmountMicros();
                }
                // With a sale SKU, price keeps the regular yearly price, while pricePerTime and
                // the buy details switch to the sale SKU.
                if (skuSubFullPrice != null) {
                    yearOffer.pricePerTime = skuSubFullPrice.getPrice();
                    yearOffer.skuDetails = skuSubFullPrice;
                } else {
                    String tmp = getString(R.string.most_popular) + " - " + getString(R.string.save);
                    // Takes the yearly plan's per-month cost as a percentage of the monthly price
                    // and subtracts it from 100. Example: 29,990,000 yearly micros over 12 is
                    // 2,499,166.7; times 100 over 4,990,000 monthly micros is 50.08, which rounds
                    // to 50, so save is 50 and the label ends in " 50%".
                    int save = 100 - Math.round((yearPriceUs / 12f) * 100f / monthPriceUs);
                    tmp += " " + save + "%";
                    // Without the monthly price there is nothing to compare with, so no label.
                    if (monthPriceUs > 0) yearOffer.label = tmp;
                    yearOffer.skuDetails = skuYear;
                }
                // Points the summary texts at the yearly offer, which initViews marked as
                // selected.
                onClickPurchaseOffer(yearOffer);

                offerAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Merges these details into the billing layer's list without duplicates, with
                // SkuDetails equality deciding what is already present. This step has its own try,
                // so a pricing failure above does not skip it.
                List<SkuDetails> tmpList = billing.getSkuDetailsList();
                if (!tmpList.isEmpty()) {
                    for (SkuDetails details : skuDetailsList) {
                        if (!tmpList.contains(details)) {
                            tmpList.add(details);
                        }
                    }
                } else {
                    tmpList.addAll(skuDetailsList);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same scheme for offer 2. The detail with id one_time_purchase_new fills both prices, and
     * then offer 2's own SKU, when it is a sale SKU, overrides pricePerTime and the buy details.
     * No label is computed and the selection is left as it is.
     */
    public final void applyOneTimeSkuDetails(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            PurchaseOffer yearOffer = offers.get(2);
            try {
                SkuDetails skuMonth = null;
                SkuDetails skuSubFullPrice = null;
                for (SkuDetails skuDetails : skuDetailsList) {
                    String id = skuDetails.getSku();
                    if (TextUtils.equals(id, "one_time_purchase_new")) {
                        skuMonth = skuDetails;
                    } else if (TextUtils.equals(yearOffer.sku, id)) {
                        skuSubFullPrice = skuDetails;
                    }
                }
                if (skuMonth != null) {
                    yearOffer.price = skuMonth.getPrice();
                    yearOffer.pricePerTime = skuMonth.getPrice();
                    yearOffer.skuDetails = skuMonth;
                }
                if (skuSubFullPrice != null) {
                    yearOffer.pricePerTime = skuSubFullPrice.getPrice();
                    yearOffer.skuDetails = skuSubFullPrice;
                }
                offerAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Same duplicate-free merge into the billing layer's list as for subscriptions.
                List<SkuDetails> tmpList = billing.getSkuDetailsList();
                if (!tmpList.isEmpty()) {
                    for (SkuDetails details : skuDetailsList) {
                        if (!tmpList.contains(details)) {
                            tmpList.add(details);
                        }
                    }
                } else {
                    tmpList.addAll(skuDetailsList);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-cancelable dialog that offers a billing reload or a way home; both click handlers
     * receive this fragment and the dialog.
     */
    public final void showRetryDialog() {
        View viewDialog = View.inflate(getContext(), R.layout.c5, null);
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewDialog);
        dialog.setCancelable(false);
        viewDialog.findViewById(R.id.ll_cta_reload_billing).setOnClickListener(new ReloadBillingClickListener(this, dialog));
        viewDialog.findViewById(R.id.tv_go_home).setOnClickListener(new GoHomeClickListener(this, dialog));
        dialog.create();
        // The window is styled after show() with a transparent background, full width, content
        // height and centered gravity; without a window the dialog is never shown.
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.show();
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Each call creates a new non-cancelable dialog, and only the latest one is kept in
     * progressDialog.
     */
    public final void showProgress() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.show();
    }


    @Override
    public Integer getLayoutId() {
        return R.layout.cn;
    }

    @Override
    public void initViews(View root) {
        SaleModel sale=PremiumUtils.saleModel;
        hasSale=sale!=null;
        // setPaintFlags replaces all flags, so anti-aliasing is passed along with the underline.
        tvTextPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvTextTerm.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        btnRestorePurchases.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        llCountdownEvent.setVisibility(hasSale ? View.VISIBLE : View.GONE);
        if (hasSale) {
            bannerPremium.setBanner(sale.bannerUrl);
            // Milliseconds until the sale ends, taken from the date string when SaleModel has one;
            // an end two hours ahead, for example, gives 7,200,000.
            long diff = sale.getEndTime()-System.currentTimeMillis();
            // A sale that has already ended hides both countdowns, shows a toast and calls
            // notifyFinished, yet the rest of the setup below still runs.
            if(diff<0){
                llCountdownEvent.setVisibility(View.GONE);
                llCountdownNewuser.setVisibility(View.GONE);
                AppUtils.showToast(getContext(), getString(R.string.end_sale));
                notifyFinished();
            }else {
                // New users get the image banner with the sale title, using drawable o0 for sale
                // id 111 and o4 otherwise; everyone else gets the text countdown.
                if(PremiumUtils.isNewUser()){
                    tvSaleNewuserTitle.setText(sale.title);
                    ivSaleNewuser.setImageResource(sale.id==111?R.drawable.o0:R.drawable.o4);
                    llCountdownNewuser.setVisibility(View.VISIBLE);
                    llCountdownEvent.setVisibility(View.GONE);
                }else{
                    llCountdownNewuser.setVisibility(View.GONE);
                    llCountdownEvent.setVisibility(View.VISIBLE);
                    // An empty title falls back to the default countdown string; otherwise the
                    // title is followed by a " - " separator.
                    tvSaleMessage.setText(TextUtils.isEmpty(sale.title) ? getString(R.string.event_countdownt_title) : new StringBuilder().append(sale.title).append(" - ").toString());
                }
                SaleCountDownTimer saleTimer=new SaleCountDownTimer(this,diff,1000);
                saleTimer.start();
            }
        }
        bannerPremium.setOnClickMore(new MoreClickListener(this));
        rvPremiumFeature.setLayoutManager(new LinearLayoutManager(appContext));
        rvPremiumFeature.addItemDecoration(new PremiumFeatureSpacing(this));
        rvPremiumFeature.setAdapter(new PremiumFeatureAdapter(appContext));

        final PurchaseOffer subMonth = new PurchaseOffer("sub_one_month_new");
        subMonth.popular = 2;
        subMonth.buy = false;
        offers.add(subMonth);

        final PurchaseOffer subYear;

        // Only percents 10, 20 and 40 swap in a sale SKU with its label and set buy. For example,
        // percent 20 gives sub_one_year_new_sale20 labelled "Flash Sale 20%", while any other
        // percent, or no sale at all, keeps sub_one_year_newv1.
        if(!hasSale){
            subYear=new PurchaseOffer("sub_one_year_newv1");
        }else{
            switch (sale.percent){
                case 10:
                    subYear=new PurchaseOffer("sub_one_year_new_sale10");
                    subYear.label = "Wow Sale 10%";
                    subYear.buy = true;
                    break;
                case 20:
                    subYear=new PurchaseOffer("sub_one_year_new_sale20");
                    subYear.label = "Flash Sale 20%";
                    subYear.buy = true;
                    break;
                case 40:
                    subYear=new PurchaseOffer("sub_one_year_new_sale40");
                    subYear.label = "40% OFF";
                    subYear.buy = true;
                    break;
                default:
                    subYear=new PurchaseOffer("sub_one_year_newv1");
                    break;
            }
        }
        subYear.popular = 3;
        // The CTA buys the first selected offer in list order, so this makes the yearly offer the
        // default choice.
        subYear.selected = true;
        // buy ends up true for premium users and stays true when a sale case already set it.
        subYear.buy |= PremiumUtils.isPremium();
        offers.add(subYear);
        final PurchaseOffer oneTime;
        // Same percent mapping for the one-time offer, with one_time_purchase_new as the regular
        // SKU.
        if(!hasSale){
            oneTime=new PurchaseOffer("one_time_purchase_new");
        }else{
            switch (sale.percent){
                case 10:
                    oneTime=new PurchaseOffer("one_time_purchase_new10");
                    oneTime.label = "Wow Sale 10%";
                    oneTime.buy = true;
                    break;
                case 20:
                    oneTime=new PurchaseOffer("one_time_purchase_new20");
                    oneTime.label = "Flash Sale 20%";
                    oneTime.buy = true;
                    break;
                case 40:
                    oneTime=new PurchaseOffer("one_time_purchase_new40");
                    oneTime.label = "40% OFF";
                    oneTime.buy = true;
                    break;
                default:
                    oneTime=new PurchaseOffer("one_time_purchase_new");
                    break;
            }
        }
        oneTime.popular = 4;
        oneTime.buy |= PremiumUtils.isPremium();
        offers.add(oneTime);

        rvPurchaseOffer.setLayoutManager(new LinearLayoutManager(appContext));
        rvPurchaseOffer.addItemDecoration(new OfferItemDecoration(appContext));

        offerAdapter = new PurchaseOfferAdapter(appContext);
        offerAdapter.purchaseCallback = this;
        rvPurchaseOffer.setAdapter(offerAdapter);
        // Gives the adapter the same list, so the apply methods' edits reach it.
        offerAdapter.offers = offers;
        offerAdapter.notifyDataSetChanged();

        // Blank until onClickPurchaseOffer fills them in from an offer.
        tvSubTime.setText("");
        tvPricePerTime.setText("");

        billing = BillingManager.instance;
        billing.addBuyProductListener(new BuyProductListenerImpl(this));

        boolean busy = false;
        // True means a connection is still being set up, so the progress dialog shows and pricing
        // waits for onBillingSetupFinished. Otherwise the cached details are applied at once, and
        // a null or empty cache brings up the retry dialog instead.
        if (billing.needStartConnection(this)) {
            busy = true;
            showProgress();
        }
        if (!busy) {
            List<SkuDetails> listSku = billing.getSkuDetailsList();
            if (listSku == null || listSku.isEmpty()) {
                showRetryDialog();
            } else {
                // Both methods receive the full cached list and pick out only their own SKU ids.
                applySubSkuDetails(listSku);
                applyOneTimeSkuDetails(listSku);
            }
        }
    }

    public final void startSkuQueries() {
        // Both flags are raised before either query is issued, so showRetryIfNoPrices waits until
        // both have been handled.
        queryingSubs = true;
        queryingInApp = true;
        billing.querySkuDetails("subs", new SubsSkuDetailsCallback(this));
        billing.querySkuDetails("inapp", new InAppSkuDetailsCallback(this));
    }

    public final void showRetryIfNoPrices() {
        if (queryingSubs || queryingInApp)
            return;
        // Shows at most one retry dialog, and only when no query is pending and some offer's price
        // is still null or empty. For example, if the in-app query returns nothing, the one-time
        // offer has no price and the dialog appears.
        for (PurchaseOffer offer : offers) {
            if (TextUtils.isEmpty(offer.price)) {
                showRetryDialog();
                return;
            }
        }
    }

    @OnClick({R.id.tv_premium_cta, R.id.btn_restore_purchases, R.id.tv_text_policy, R.id.tv_text_term})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_premium_cta:
                // Buys by SKU id for the first selected offer; when no offer is selected, nothing
                // happens.
                if (null != offers && !offers.isEmpty()) {
                    for (PurchaseOffer offer : offers) {
                        if (offer != null && offer.selected) {
                            billing.buyProduct((Activity) appContext, offer.sku);
                            break;
                        }
                    }
                }
                break;
            case R.id.btn_restore_purchases:
                IBilling billingManager = BillingManager.instance;
                // Restore is decided by this call. On success the purchased flag is saved,
                // FlagHolder2 is posted, and the congrats dialog is shown.
                boolean success = billingManager.isPurchase();
                // The toast reports either outcome.
                Toast.makeText(appContext, success ? R.string.purchase_success_title : R.string.iap_restore_fail, Toast.LENGTH_SHORT).show();
                if (success) {
                    BillingPrefs.instance.setPurchased(true);
                    EventBus.getDefault().post(new FlagHolder2(true));
                    CongratsDialog dialog= new CongratsDialog(appContext);
                    dialog.onCloseListener=new CongratsDismissListener(this);
                    dialog.showDialog();
                }
                break;
            case R.id.tv_text_policy:
                Intent intent = new Intent(appContext, AboutPolicyViewerAcitivity.class);
                // Both links open the same viewer activity, with consent_type 1 for the policy
                // link and 2 for the terms link.
                intent.putExtra("consent_type", 1);
                startActivity(intent);
                break;
            case R.id.tv_text_term:
                intent = new Intent(appContext, AboutPolicyViewerAcitivity.class);
                intent.putExtra("consent_type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    @Override
    public void onBillingSetupFinished() {
        // Runs once billing setup completes, which initViews waits for whenever a connection had
        // to be started.
        startSkuQueries();
    }

    /**
     * This screen takes no action when the connection is lost.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onClickPurchaseOffer(PurchaseOffer offer) {
        // Fills the summary views from the offer's subscription text and pricePerTime;
        // applySubSkuDetails calls this for the yearly offer.
        tvSubTime.setText(offer.getSubTimeText(appContext));
        tvPricePerTime.setText(offer.pricePerTime);
    }


    public final void notifyFinished(){
        // The callback is set only by the host activity, hence the null check.
        if(null!=this.callback){
            this.callback.onFinish();
        }
    }
    
    /**
     * Single exit hook. PremiumActivity supplies it, and initViews fires it when the sale has
     * already ended.
     */
    public interface PremiumFragmentCallback{
        void onFinish();
    }
}

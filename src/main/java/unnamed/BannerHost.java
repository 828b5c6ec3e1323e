/*
 * Purchase screen that shows feature banners and up to three offers (monthly, yearly and
 * lifetime), fills in their prices from billing product details, and starts purchases. initViews
 * calls init, which builds the banners, the offer list and the billing hook. If the connection
 * still has to start, a progress dialog waits until onBillingSetupFinished runs querySKUs. The two
 * query callbacks fill in prices, then checkQueryPurchase shows an error dialog if any offer is
 * still unpriced. During a sale, sale product ids can replace the base ids of the yearly and
 * lifetime offers. A successful buy stores premium, posts an event, opens the success screen and
 * closes this one.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.obleria.billing.PurchaseSuccessActivity;
import com.obleria.billing.model.BannerModel;
import com.obleria.billing.model.OfferModel;
import com.obleria.billing.view.ToolbarBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.main.iap.core.BillingConnectListener;
import app.main.iap.core.BuyProductListener;
import app.main.iap.core.IBilling;

/**
 * Serves as the offer adapter's selection listener, as the billing connection listener, and as the
 * click handler for the purchase, restore, privacy and terms views.
 */
public class BannerHost extends BaseBindingActivity<BannerBinding> implements OfferSelectionListener, BillingConnectListener, View.OnClickListener {
    /**
     * Created in initViews. initPurchasePackages and both price queries use it, so initViews must
     * run before them.
     */
    private OfferAdapter offerAdapter;
    public static final int PACKAGE_TYPE_NONE = 0;

    private BannerViewModel purchaseViewModel;
    private PremiumManager prefs;
    private IBilling iBilling;

    /**
     * The price queries read this list by index: monthly at 0, yearly at 1, lifetime at 2. When
     * the yearly offer is disabled, the list has two entries and lifetime sits at 1.
     */
    final List<OfferModel> listOffers = new ArrayList<>();
    private OfferModel currentOfferModel;
    /**
     * querySKUs sets both to true, and each is cleared by its own callback. checkQueryPurchase
     * does nothing until both are false.
     */
    private boolean isLoadingIAP, isLoadingSub;
    private ProgressDialog progressDialog;
    /**
     * Set once in init when a holiday or flash sale is active. It flags the yearly and lifetime
     * offers as sale offers and lets the price queries accept sale product ids.
     */
    private boolean isEnableSale = false;


    /**
     * Runs after each product query callback and returns early while either query is still
     * pending. Once both are done, it shows one error dialog if any offer still has an empty
     * originalPrice, which happens when the offer's base product id was missing from the results.
     */
    private void checkQueryPurchase() {
        if (isLoadingSub || isLoadingIAP) return;
        for (OfferModel offer : listOffers) {
            if (TextUtils.isEmpty(offer.originalPrice)) {
                showErrorDialog();
                break;
            }
        }
    }

    /**
     * Order matters here. initBanner reads the view model, initPurchasePackages uses the adapter
     * that initViews creates, and initBilling writes prices into offers that must already exist.
     */
    private void init() {
        isEnableSale = SaleManager.isHolidaySaleActive()
                || AdManager.getInstance().isFlashSaleEnabled();
        purchaseViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        initToolbar();
        initBanner();
        initViews();
        initPurchasePackages();
        initBilling();
        initPolicy();
    }

    /**
     * The view model survives configuration changes, so the banner list is built only on first
     * creation, while the observer is attached every time. Any sale banner goes first. A holiday
     * sale supplies a URL with 3 as the second argument. A flash sale picks a drawable by deal
     * type: deal type 3 gives banner_sale_30, and an unlisted type keeps banner_sale_retention.
     */
    private void initBanner() {
        if (purchaseViewModel.banners == null) {
            purchaseViewModel.banners = new MutableLiveData<>();
            List<BannerModel> banners = new ArrayList<>();
            if (SaleManager.isHolidaySaleActive()) {
                String url = SaleManager.getCurrentSale().getBannerSale();
                banners.add(new BannerModel("activated_sale", 3, url));
            } else if (AdManager.getInstance().isFlashSaleEnabled()) {
                int percentSale = AdManager.getInstance().getDealType();
                int banner_sale_retention = R.drawable.banner_sale_retention;
                switch (percentSale) {
                    case 2:
                        banner_sale_retention = R.drawable.banner_sale_20;
                        break;
                    case 3:
                        banner_sale_retention = R.drawable.banner_sale_30;
                        break;
                    case 5:
                        banner_sale_retention = R.drawable.banner_sale_50;
                }
                // The drawable id is stored as a decimal string, so BannerModel keeps resource ids
                // and URLs in the same field.
                String url = String.valueOf(banner_sale_retention);
                banners.add(new BannerModel("activated_sale", 2, url));
            }

            String path1 = String.valueOf(R.drawable.banner_vip1);
            banners.add(new BannerModel("feat_more_lockt_ype", 1, path1));
            String path2 = String.valueOf(R.drawable.banner_vip2);
            banners.add(new BannerModel("feat_get_password_via_email", 1, path2));
            String path3 = String.valueOf(R.drawable.banner_vip3);
            banners.add(new BannerModel("feat_send_intruder_via_email", 1, path3));
            String path4 = String.valueOf(R.drawable.banner_vip4);
            banners.add(new BannerModel("feat_mediavault", 1, path4));
            purchaseViewModel.banners.setValue(banners);
        }
        purchaseViewModel.banners.observe(this, new BannerListCallback(this));
    }

    /**
     * Empty hook, called from onBuySuccess after premium is stored.
     */
    public void onPurchase(boolean success) {
    }

    /**
     * Installs the purchase callback on the shared BillingManager, replacing any listener set
     * earlier. If the connection still has to start, it returns and waits for
     * onBillingSetupFinished. Otherwise it prices the offers from the cached product list, or
     * shows the error dialog when that list is null or empty.
     */
    private void initBilling() {
        prefs = PremiumManager.instance;
        IBilling billing = iBilling = BillingManager.instance;
        BuyProductListener purchaseCallback = new BuyProductListener() {

            // Only stores premium. The screen closes when onResume next sees the flag.
            @Override
            public void onBuyAlreadyOwn() {
                prefs.setPremium(true);
            }

            // Stores premium and posts the FlagHolder2 event before the screen closes, so other
            // listeners see the new state. Any exception is printed instead of being thrown out of
            // the billing callback.
            @Override
            public void onBuySuccess(List<Purchase> purchases) {
                try {
                    prefs.setPremium(true);
                    EventBus.getDefault().post(new FlagHolder2(true));
                    onPurchase(true);
                    Toast.makeText(BannerHost.this, R.string.restore_message_success, Toast.LENGTH_SHORT).show();
                    // currentOfferModel is set by onClickPurchaseOffer. The success screen
                    // receives it as JSON and opens only when it is non-null.
                    if (currentOfferModel != null) {
                        final Gson converter = new Gson();
                        final String offerStr = converter.toJson(currentOfferModel);
                        final Intent intent = new Intent(BannerHost.this, PurchaseSuccessActivity.class).
                                putExtra("purchased_package_data", offerStr);
                        startActivity(intent);
                    }
                    finish();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

            // A failed purchase leaves the screen unchanged.
            @Override
            public void onBuyFail(int response) {

            }
        };
        ((BillingManager) billing).listener = purchaseCallback;

        // The cached details can hold both subscription and one-time products. Each query method
        // picks out its own ids from the full list.
        if (isNeedQuery()) return;
        List<SkuDetails> skus = ((BillingManager) iBilling).skuDetails;
        if (skus == null || skus.isEmpty()) {
            showErrorDialog();
        } else {
            querySubInfoProduct(skus);
            queryPremiumInfoProduct(skus);
        }
    }


    private void initPolicy() {
        binding.restorePurchaseView.setOnClickListener(this);
        binding.privacyPolicyView.setOnClickListener(this);
        binding.termOfServiceView.setOnClickListener(this);
    }

    /**
     * Builds the offers in the order the index-based price queries expect. No prices are set here;
     * they arrive later from product details. The yearly offer is left out when storage holds
     * is_sub_one_year_disable as true.
     */
    private void initPurchasePackages() {
        OfferModel offer1 = new OfferModel("sub_one_month_new");
        offer1.subTime = getString(R.string.subs_1_month);
        offer1.packageType = 1;
        listOffers.add(offer1);
        OfferModel offer2 = new OfferModel("sub_one_year_new");
        offer2.subTime = getString(R.string.subs_12_month);
        offer2.packageType = 2;
        offer2.isSale = isEnableSale;
        boolean isDisable = PremiumManager.instance.storage.decodeBool("is_sub_one_year_disable", false);
        if (!isDisable) {
            listOffers.add(offer2);
        }

        OfferModel offer3 = new OfferModel("one_time_purchase_new");
        offer3.subTime = getString(R.string.sub_forever);
        offer3.packageType = 3;
        offer3.isSale = isEnableSale;
        // The lifetime offer starts selected, so onClickPurchase acts on it until the user taps
        // another. The header shows its time and whatever newPrice holds so far.
        offer3.isSelected = true;
        listOffers.add(offer3);
        offerAdapter.offers = listOffers;
        offerAdapter.notifyDataSetChanged();
        binding.subTimeText.setText(offer3.subTime);
        binding.priceText.setText(offer3.newPrice);
        binding.payOnceText.setText(getString(R.string.payonce_useforever));
    }

    /**
     * Swaps the toolbar's back icon for a close icon and sends toolbar clicks to
     * BackClickListener.
     */
    private void initToolbar() {
        ToolbarBack back = binding.toolbar;
        int icPurchaseClose = R.drawable.ic_purchase_close;
        AppCompatImageView icon = back.binding.ivBack;
        Context context = back.getContext();
        icon.setImageDrawable(AppCompatResources.getDrawable(context, icPurchaseClose));
        binding.toolbar.setOnClickListener(new BackClickListener(this));
    }

    /**
     * A true result means the connection still has to start. A progress dialog is shown and the
     * caller stops, leaving the product queries to onBillingSetupFinished.
     */
    private boolean isNeedQuery() {
        boolean isConnected = iBilling.needStartConnection(this);
        if (isConnected) {
            showDialogProgress();
            return true;
        }
        return false;
    }

    /**
     * Acts on the first selected offer only. Monthly goes through the reminder dialog, the rest use the
     * stored subKey, which may be a sale product id.
     */
    final void onClickPurchase() {
        if (listOffers == null || listOffers.isEmpty()) return;
        for (OfferModel offer : listOffers) {
            if (offer != null && offer.isSelected) {
                // The monthly plan does not buy directly. The reminder dialog opens instead, and
                // its listener holds a reference to this screen.
                if (offer.subKey.equals("sub_one_month_new")) {
                    SubscriptionReminderDialog reminderDialog = new SubscriptionReminderDialog(this);
                    reminderDialog.listener = new ReminderListener(this);
                    reminderDialog.show();
                } else {
                    // For yearly and lifetime, subKey may already hold a sale id chosen by the
                    // price queries, so that product is the one bought.
                    iBilling.buyProduct(BannerHost.this, offer.subKey);
                }
                // Stops at the first selected offer.
                break;
            }
        }
    }

    /**
     * Prices the lifetime offer at index 2. The base id sets both prices, the key and the details.
     * A sale id is used only when a sale is on and it matches the id wanted by the holiday percent
     * or, failing that, by the flash deal type. Both paths write subKey and newPrice, so the last
     * matching entry in list order wins.
     */
    private void queryPremiumInfoProduct(List<SkuDetails> skuDetails) {
        if (skuDetails == null || skuDetails.isEmpty()) return;
        try {
            OfferModel offerModel = listOffers.get(2);
            for (SkuDetails skuDetail : skuDetails) {
                String productId = skuDetail.getSku();
                String basePrice = skuDetail.getPrice();
                int index;
                switch (productId) {
                    case "one_time_purchase_new":
                        index = 0;
                        break;
                    case "one_time_purchase_new20":
                        index = 1;
                        break;
                    case "one_time_purchase_new30":
                        index = 2;
                        break;
                    case "one_time_purchase_new50":
                        index = 3;
                        break;
                    case "one_time_purchase_new70":
                        index = 4;
                        break;
                    default:
                        index = -1;
                }
                switch (index) {
                    case 0:
                        offerModel.originalPrice = basePrice;
                        offerModel.newPrice = basePrice;
                        offerModel.subKey = productId;
                        offerModel.skuDetails = skuDetail;
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (isEnableSale) {
                            // Throws NullPointerException when there is no SaleManager instance.
                            // The outer catch then stops pricing for the remaining entries.
                            Objects.requireNonNull(SaleManager.getInstance());
                            int salePercent = SaleManager.getCurrentSale().getSalePercent();
                            String i;
                            switch (salePercent) {
                                case 20:
                                    i = "one_time_purchase_new20";
                                    break;
                                case 30:
                                    i = "one_time_purchase_new30";
                                    break;
                                case 50:
                                    i = "one_time_purchase_new50";
                                    break;
                                case 70:
                                    i = "one_time_purchase_new70";
                                    break;
                                default:
                                    i = "one_time_purchase_new";
                            }

                            // Example: a holiday percent of 20 wants one_time_purchase_new20. An
                            // entry for one_time_purchase_new50 is still accepted when the deal
                            // type is 5; otherwise continue skips it.
                            if (!i.equals(productId)) {
                                int dealType = AdManager.getInstance().getDealType();
                                switch (dealType) {
                                    case 2:
                                        i = "one_time_purchase_new20";
                                        break;
                                    case 3:
                                        i = "one_time_purchase_new30";
                                        break;
                                    case 5:
                                        i = "one_time_purchase_new50";
                                        break;
                                    case 7:
                                        i = "one_time_purchase_new70";
                                        break;
                                    default:
                                        i = "one_time_purchase_new";
                                }

                                if (!i.equals(productId)) {
                                    continue;
                                }
                            }

                            offerModel.subKey = productId;
                            // The shown sale price is the introductory price when one exists, else
                            // the regular price. originalPrice keeps the base price.
                            offerModel.newPrice = TextUtils.isEmpty(skuDetail.getIntroductoryPrice()) ? skuDetail.getPrice() : skuDetail.getIntroductoryPrice();
                            offerModel.skuDetails = skuDetail;
                        }
                }
            }
            // Makes the lifetime offer current and shows it in the header, whichever offer was
            // selected before.
            onClickPurchaseOffer(offerModel);
            offerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adds the queried entries to BillingManager's cached list, skipping any it already
        // contains, so a later initBilling can price offers without querying again. A failure here
        // is printed and ignored.
        try {
            List<SkuDetails> skuDetailsList = ((BillingManager) iBilling).skuDetails;
            if (skuDetailsList.isEmpty()) {
                skuDetailsList.addAll(skuDetails);
            } else {
                for (SkuDetails skuDetail : skuDetails) {
                    if (!skuDetailsList.contains(skuDetail))
                        skuDetailsList.add(skuDetail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both flags are set before either query is issued, so checkQueryPurchase waits for both
     * callbacks in whichever order they arrive.
     */
    private void querySKUs() {
        isLoadingSub = true;
        isLoadingIAP = true;
        SkuDetailsListener purchaseListener = this::onSubSkuQueried;
        ((BillingManager) iBilling).querySkuDetails("subs", purchaseListener);

        SkuDetailsListener iapListener = this::onInAppSkuQueried;
        ((BillingManager) iBilling).querySkuDetails("inapp", iapListener);
    }

    /**
     * Prices the monthly offer at index 0 and the yearly offer at index 1, and collects their
     * amounts in micros for the savings label. Sale ids are accepted under the same rules as for
     * the lifetime offer, and the accepted one also records its introductory amount.
     */
    @SuppressLint("DefaultLocale")
    private void querySubInfoProduct(List<SkuDetails> skuDetails) {
        if (skuDetails == null || skuDetails.isEmpty()) return;
        OfferModel offerModel = listOffers.get(1);
        try {
            long monthPriceAmount = 0;
            long yearPriceAmount = 0;
            // Each amount stays 0 when its entry is missing from the list.
            long introductoryPriceAmountMicros = 0;
            for (SkuDetails skuDetail : skuDetails) {
                String productId = skuDetail.getSku();
                String basePrice = skuDetail.getPrice();
                int index;
                switch (productId) {
                    case "sub_one_month_new":
                        index = 0;
                        break;
                    case "sub_one_year_new":
                        index = 1;
                        break;
                    case "sub_one_year_new_sale20":
                        index = 2;
                        break;
                    case "sub_one_year_new_sale30":
                        index = 3;
                        break;
                    case "sub_one_year_new_sale50":
                        index = 4;
                        break;
                    case "sub_one_year_new_sale70":
                        index = 5;
                        break;
                    default:
                        index = -1;
                }
                switch (index) {
                    case 0:
                        // index is 0 here, so this reads the monthly offer, which keeps its own
                        // subKey.
                        OfferModel offerModel0 = listOffers.get(index);
                        offerModel0.originalPrice = basePrice;
                        offerModel0.newPrice = basePrice;
                        monthPriceAmount = skuDetail.getPriceAmountMicros();
                        break;
                    case 1:
                        offerModel.originalPrice = basePrice;
                        offerModel.newPrice = basePrice;
                        offerModel.subKey = productId;
                        offerModel.skuDetails = skuDetail;
                        yearPriceAmount = skuDetail.getPriceAmountMicros();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (isEnableSale) {
                            Objects.requireNonNull(SaleManager.getInstance());
                            int salePercent = SaleManager.getCurrentSale().getSalePercent();
                            String i;
                            switch (salePercent) {
                                case 20:
                                    i = "sub_one_year_new_sale20";
                                    break;
                                case 30:
                                    i = "sub_one_year_new_sale30";
                                    break;
                                case 50:
                                    i = "sub_one_year_new_sale50";
                                    break;
                                case 70:
                                    i = "sub_one_year_new_sale70";
                                    break;
                                default:
                                    i = "sub_one_year_new";
                            }

                            if (!i.equals(productId)) {
                                int dealType = AdManager.getInstance().getDealType();
                                switch (dealType) {
                                    case 2:
                                        i = "sub_one_year_new_sale20";
                                        break;
                                    case 3:
                                        i = "sub_one_year_new_sale30";
                                        break;
                                    case 5:
                                        i = "sub_one_year_new_sale50";
                                        break;
                                    case 7:
                                        i = "sub_one_year_new_sale70";
                                        break;
                                    default:
                                        i = "sub_one_year_new";
                                }

                                if (!i.equals(productId)) {
                                    continue;
                                }
                            }

                            offerModel.subKey = productId;
                            offerModel.newPrice = TextUtils.isEmpty(skuDetail.getIntroductoryPrice()) ? skuDetail.getPrice() : skuDetail.getIntroductoryPrice();
                            offerModel.skuDetails = skuDetail;
                            // An introductory amount of 0 falls back to skuDetail.getPriceAmountMicros().
                            if (skuDetail.getIntroductoryPriceAmountMicros() == 0L){
                                introductoryPriceAmountMicros = skuDetail.getPriceAmountMicros();
                            } else {
                                introductoryPriceAmountMicros = skuDetail.getIntroductoryPriceAmountMicros();
                            }
                        }
                }
            }
            // With a sale on, the monthly amount is compared with the introductory amount; with no
            // sale, it is compared with the base yearly amount. Example: monthly 5,000,000 and
            // yearly 30,000,000 micros give "save up to 50%". If a sale is on but no sale entry
            // was accepted, the amount stays 0 and the label reads 100%.
            offerModel.saved = getString(R.string.save_up_to) + " " + getValueSavePremium(monthPriceAmount, isEnableSale ? introductoryPriceAmountMicros : yearPriceAmount) + "%";
            onClickPurchaseOffer(offerModel);
            offerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<SkuDetails> skuDetailsList = ((BillingManager) iBilling).skuDetails;
            if (skuDetailsList.isEmpty()) {
                skuDetailsList.addAll(skuDetails);
            } else {
                for (SkuDetails skuDetail : skuDetails) {
                    if (!skuDetailsList.contains(skuDetail))
                        skuDetailsList.add(skuDetail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call puts a new non-cancelable dialog in the field. Only onSubSkuQueried dismisses it.
     */
    private void showDialogProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.show();
    }

    /**
     * Builds a non-cancelable dialog from the billing error layout. The reload row calls
     * onReloadClicked, and the go-home text closes both the dialog and this screen. Both views
     * must exist, otherwise a NullPointerException names the missing id.
     */
    private void showErrorDialog() {
        // view binding dialog

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_error_billing, (ViewGroup) null, /*attachToRoot=*/ false);
        int id = R.id.ll_cta_reload_billing;
        LinearLayout superView = (LinearLayout) dialogView.findViewById(id);
        if (superView != null) {
            id = R.id.tv_go_home;
            TextView textView = (AppCompatTextView) dialogView.findViewById(id);
            if (textView != null) {
                FrameLayout rootLayout = (FrameLayout) dialogView;
                final Dialog dialog = new Dialog(this);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(rootLayout);
                dialog.setCancelable(false);

                superView.setOnClickListener(v -> onReloadClicked(dialog, v));
                textView.setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                });

                dialog.create();
                Window window = dialog.getWindow();
                // The window is styled after show: transparent background, full width and
                // centered.
                if (window != null) {
                    dialog.show();
                    window.setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                }
                return;
            }
        }
        // id holds the last lookup made, which is the one that returned null.
        String missingId = dialogView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The reminder dialog's buttons act on this screen and on the flash deal.
     */
    public static final class ReminderListener implements SubscriptionReminderDialog.Listener {
        public final BannerHost host;
        public final AdManager flashDealManager = AdManager.getInstance();

        public ReminderListener(BannerHost host) {
            this.host = host;
        }
    }

    /** Leaves the screen as back does during a sale. */
    public void leave() {
        // Calls the superclass directly, skipping the reminder dialog that this class's
        // onBackPressed shows when no sale is on.
        super.onBackPressed();
    }

    /**
     * With no holiday or flash sale, back opens the reminder dialog instead of closing. With a
     * sale, back closes at once.
     */
    @Override
    public void onBackPressed() {
        if (!(AdManager.getInstance().isFlashSaleEnabled()
                || SaleManager.isHolidaySaleActive())) {
            SubscriptionReminderDialog reminderDialog = new SubscriptionReminderDialog(this);
            reminderDialog.listener = new ReminderListener(this);
            reminderDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes the error dialog and retries. If the connection must start, isNeedQuery shows
     * progress and the setup callback queries later. Otherwise progress is shown and both queries
     * run now.
     */
    public void onReloadClicked(Dialog dialog, View view) {
        dialog.dismiss();
        boolean isNeedQuery = isNeedQuery();
        if (!isNeedQuery) {
            showDialogProgress();
            querySKUs();
        }
    }

    /**
     * Percent saved by the yearly price compared with twelve monthly payments: the yearly
     * per-month share, as a rounded percent of the monthly price, subtracted from 100. Example:
     * 5,000,000 and 30,000,000 give 2,500,000 per month, which is 50%, so the result is 50. A
     * monthly price of 0 makes the float division infinite, and Math.round returns
     * Integer.MAX_VALUE.
     */
    public int getValueSavePremium(float originalPrice, float priceFinal) {
        float valueYear = priceFinal / 12;
        float rl = valueYear / originalPrice * 100;
        int x = Math.round(rl);
        return 100 - x;
    }


    /**
     * The screen needs a network connection. Without one it shows a toast and finishes before any
     * binding or billing setup.
     */
    @Override
    public void initViews(Bundle savedInstance) {
        boolean connected = MediaStoreUtils.isInternetConnected(this);
        if (connected) {
            binding = BannerBinding.inflate(getLayoutInflater());
            final View root = binding.rootView;
            setContentView(root);
            init();
        } else {
            Toast.makeText(this, R.string.no_internet_msg, Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * The connection is ready, so both product types are queried.
     */
    @Override
    public void onBillingSetupFinished() {
        querySKUs();
    }

    /**
     * A lost connection is not retried from this screen.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }


    /**
     * Restore finishes the screen only when BillingManager reports supported, and shows the
     * matching toast either way. Privacy and terms open the same Base64-decoded address, with a
     * JSON extra holding the link and title. Any failure is printed.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvRestorePurchase) {
            final boolean supported = ((BillingManager) BillingManager.instance).isSupported();
            Toast.makeText(this, supported ? R.string.restore_message_success : R.string.restore_message_fail, Toast.LENGTH_SHORT).show();
            if (supported)
                finish();
        } else if (id == R.id.tvPurchase) {
            onClickPurchase();
        } else if (id == R.id.tvPrivacyPolicy || id == R.id.tvTermOfService) {
            try {
                String link = new String(Base64.decode("aHR0cHM6Ly9hY2xlYW5lci53ZWIuYXBwL2FwcC1wb2xpY3kuaHRtbA==", Base64.DEFAULT));
                JSONObject jsonObject = new JSONObject().put("link", link)
                        .put("title", getString(R.string.privacy_policy));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).
                        putExtra("EXTRA_DATA", jsonObject.toString());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the adapter on tap and by both price queries. The pay-once text depends on whether
     * subKey contains one_time_purchase_new, which sale ids such as one_time_purchase_new30 also
     * do.
     */
    @Override
    public void onClickPurchaseOffer(OfferModel offerModel) {
        binding.priceText.setText(offerModel.newPrice);
        binding.subTimeText.setText(offerModel.subTime);
        binding.payOnceText.setText(offerModel.subKey.contains("one_time_purchase_new") ? R.string.payonce_useforever : R.string.refund_purchase_desc);
        currentOfferModel = offerModel;
    }

    /**
     * Closes the screen whenever premium is already stored, including on return from the purchase
     * flow.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean premium = PremiumManager.instance.isPremium();
        if (premium){
            finish();
        }
    }

    /**
     * Returns a new inflation on each call, separate from the binding set in initViews.
     */
    @Override
    public BannerBinding getBinding() {
        return BannerBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets up the vertical offer list and registers this screen as the adapter's selection
     * listener and as the purchase button's click handler.
     */
    private void initViews() {
        binding.offerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.offerList.addItemDecoration(new OfferItemDecoration(this));
        offerAdapter = new OfferAdapter(this);
        offerAdapter.listener = this;
        binding.offerList.setAdapter(offerAdapter);
        binding.purchaseButton.setOnClickListener(this);
    }

    /**
     * Clears the subscription flag, prices the monthly and yearly offers, and dismisses the
     * progress dialog, which only this callback does. Then it checks for unpriced offers.
     */
    public void onSubSkuQueried(BillingResult billingResult, List<SkuDetails> skuDetails) {
        int responseCode = billingResult.getResponseCode();
        isLoadingSub = false;
        querySubInfoProduct(skuDetails);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        checkQueryPurchase();
    }

    /**
     * Same steps for one-time products, pricing the lifetime offer. The progress dialog stays
     * until the subscription callback.
     */
    public void onInAppSkuQueried(BillingResult billingResult, List<SkuDetails> skuDetails) {
        isLoadingIAP = false;
        int responseCode = billingResult.getResponseCode();
        queryPremiumInfoProduct(skuDetails);
        checkQueryPurchase();
    }
}

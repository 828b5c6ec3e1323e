/*
 * Shows PurchaseOffer rows in a RecyclerView, each inflated from one row layout and filled by
 * onBindViewHolder from the offer's popular type, buy and selected flags, label and prices. The
 * offers list is public and read directly at bind time, so callers change it and then notify the
 * adapter. For popular type 3 the row shows a per-month price computed from the SKU's yearly
 * micros in the device locale's currency format; other types show pricePerTime as given. Each
 * row's background gets a PurchaseClickListener built from the holder, the offer and its position.
 */
package app.main.iap.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.PurchaseClickListener;
import unnamed.PurchaseOffer;

public class PurchaseOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * Starts empty rather than null, though getItemCount still treats a null list as zero items.
     */
    public List<PurchaseOffer> offers = new ArrayList<>();

    public PurchaseCallback purchaseCallback;

    public PurchaseOfferAdapter(Context context) {
        Context ctx = context;
        this.context = ctx;
    }

    /**
     * Every row uses the same layout, so the view type i is ignored; attaching is left to
     * RecyclerView, hence the false argument.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OfferViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.d6, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ignored, int i) {
        RecyclerView.ViewHolder viewHolder = ignored;
        if (viewHolder instanceof OfferViewHolder) {
            OfferViewHolder vHolder = (OfferViewHolder) viewHolder;
            // A null entry leaves the recycled row showing whatever its previous binding set.
            final PurchaseOffer offer = offers.get(i);
            if (offer != null) {
                // Type 4, and type 3 with a formatted price, decide this again below from the
                // label. For other offers this rule stands.
                if (offer.popular == 3 || offer.buy) {
                    vHolder.saleTitle.setVisibility(View.VISIBLE);
                } else {
                    vHolder.saleTitle.setVisibility(View.GONE);
                }
                vHolder.saleTitle.setBackgroundResource(
                        offer.buy ? R.drawable.ea : R.drawable.eb);
                vHolder.subTime.setText(offer.getSubTimeText(context));
                // The struck-through original price appears only for offers with buy set.
                vHolder.yearCurrent.setVisibility(offer.buy ? View.VISIBLE : View.GONE);
                vHolder.yearCurrent.setPaintFlags(
                        Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                TextView textView = vHolder.yearCurrent;
                textView.setText(offer.price);
                vHolder.yearPrice
                        .setVisibility(offer.popular == 3 ? View.VISIBLE : View.GONE);
                ((TextView) vHolder.monthPrice).setTextColor(
                        ContextCompat.getColor(context, offer.selected ? R.color.id : R.color.jj));
                // Selected offers use one colour for both monthPrice (set just above) and month,
                // unselected ones the other, so the two texts always match.
                vHolder.month.setTextColor(
                        ContextCompat.getColor(context, offer.selected ? R.color.id : R.color.jj));

                // Each case overrides parts of the general setup above, so this switch must stay
                // after it.
                switch (offer.popular) {
                    case 3:
                        String price;
                        try {
                            SkuDetails detail = offer.skuDetails;

                            // price in micros spread over 12 months
                            double monthlyPrice = detail.getPriceAmountMicros() / 1.2E7 * 100.0 / 100.0;

                            String priceCurrency = detail.getPriceCurrencyCode();
                            // The locale decides symbol placement and separators while the
                            // currency comes from the SKU, so the amount reads in the store
                            // currency but the user's number format.
                            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                            Currency currency = Currency.getInstance(priceCurrency);
                            format.setCurrency(currency);
                            format.setMaximumFractionDigits(2);
                            format.setMinimumFractionDigits(0);
                            price = format.format(
                                    monthlyPrice);
                        } catch (Exception ignored2) {
                            ignored2.printStackTrace(System.err);
                            price = "";
                        }

                        // Without a price the row falls back to pricePerTime and hides the
                        // yearly price.
                        if (TextUtils.isEmpty(price)) {
                            vHolder.month.setText(offer.pricePerTime);
                            vHolder.yearPrice.setVisibility(View.GONE);
                            vHolder.month.setVisibility(View.GONE);
                        } else {
                            vHolder.monthPrice.setText(price);
                            if (!TextUtils.isEmpty(offer.label)) {
                                vHolder.saleTitle.setText(offer.label);
                                vHolder.saleTitle.setVisibility(View.VISIBLE);
                            } else {
                                vHolder.saleTitle.setVisibility(View.GONE);
                            }
                            vHolder.yearPrice.setText(offer.pricePerTime);
                        }
                        // Runs after both branches, so for type 3 the month text always ends
                        // visible, even when the fallback just hid it.
                        vHolder.month.setVisibility(View.VISIBLE);
                        break;

                    case 4:
                        if (!TextUtils.isEmpty(offer.label)) {
                            vHolder.saleTitle.setText(offer.label);
                            vHolder.saleTitle.setVisibility(View.VISIBLE);
                        } else {
                            vHolder.saleTitle.setVisibility(View.GONE);
                        }
                        // Type 4 puts pricePerTime in the main price text and hides the month
                        // suffix.
                        vHolder.monthPrice.setText(offer.pricePerTime);
                        vHolder.month.setVisibility(View.GONE);
                        break;

                    default:
                        vHolder.monthPrice.setText(offer.pricePerTime);
                        vHolder.month.setVisibility(View.VISIBLE);
                }
                vHolder.itemBackground.setBackgroundResource(offer.selected ? R.drawable.d_ : R.drawable.d9);
                // A new listener is made on every bind so a click carries the offer and position
                // this reused row currently shows.
                vHolder.itemBackground.setOnClickListener(new PurchaseClickListener(vHolder, offer, i));

            }
        }
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    /**
     * Holds the row's views, found by id once when the row is inflated so that binding does no
     * lookups.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public final View itemBackground;

        public final TextView month;
        public final TextView monthPrice;

        public final TextView saleTitle;

        public final TextView subTime;
        public final TextView yearCurrent;

        public final TextView yearPrice;

        /**
         * Logs one click event per SKU. Any SKU other than the named ones counts as yearly. A
         * null sku makes the switch throw, which is caught, and then nothing is logged.
         */
        public final void trackPurchaseClick(PurchaseOffer purchaseOffer) {
            try {
                // A switch on a String calls hashCode on sku first, which is where a null sku
                // throws.
                switch (purchaseOffer.sku) {
                    case "one_time_purchase_new":
                    case "one_time_purchase_new10":
                    case "one_time_purchase_new20":
                    case "one_time_purchase_new40":
                        // The four one-time SKUs share one event name, so counts are kept per kind
                        // of purchase rather than per SKU.
                        AppUtils.logEvent(
                                context,
                                "purchase_click_onetime");
                        break;
                    case "sub_one_month_new":
                        AppUtils.logEvent(
                                context,
                                "purchase_click_monthly");
                        break;
                    default:
                        AppUtils.logEvent(
                                context,
                                "purchase_click_yearly");
                        break;
                }
            } catch (Exception ignored) {
                ignored.printStackTrace(System.err);
            }
        }

        public OfferViewHolder(View view) {
            super(view);

            itemBackground = view.findViewById(R.id.item_backround);
            saleTitle = view.findViewById(R.id.tv_sale_title);
            subTime = view.findViewById(R.id.tv_sub_time);
            yearCurrent = view.findViewById(R.id.tv_year_current);
            yearPrice = view.findViewById(R.id.tv_year_price);
            monthPrice = view.findViewById(R.id.tv_month_price);
            month = view.findViewById(R.id.tv_month);
        }
    }

    /**
     * Callback type for the offer a user picks, held in purchaseCallback.
     */
    public interface PurchaseCallback {
        void onClickPurchaseOffer(PurchaseOffer purchaseOffer);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obleria.billing.model.OfferModel;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * BannerHost's offers, one row each: the period, the price (the full price struck through during
 * a sale) and the saving. The selected row is marked; a tap selects it (OfferClickListener).
 */
public final class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {
    public final Context context;
    public List<OfferModel> offers = new ArrayList<>();
    public OfferSelectionListener listener;

    public OfferAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        OfferModel offer = offers.get(position);
        holder.subTime.setText(offer.subTime);
        holder.price.setText(offer.newPrice);
        boolean sale = offer.isSale && !TextUtils.equals(offer.originalPrice, offer.newPrice);
        holder.originalPrice.setVisibility(sale ? View.VISIBLE : View.GONE);
        holder.originalPrice.setText(offer.originalPrice);
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.saved.setText(offer.saved);
        holder.itemView.setSelected(offer.isSelected);
        holder.itemView.setOnClickListener(new OfferClickListener(holder, offer, position));
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    public static final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final OfferAdapter offerAdapter;
        public final TextView subTime;
        public final TextView price;
        public final TextView originalPrice;
        public final TextView saved;

        public OfferViewHolder(OfferAdapter offerAdapter, View view) {
            super(view);
            this.offerAdapter = offerAdapter;
            subTime = view.findViewById(R.id.tv_sub_time);
            price = view.findViewById(R.id.tv_price);
            originalPrice = view.findViewById(R.id.tv_original_price);
            saved = view.findViewById(R.id.tv_saved);
        }
    }
}

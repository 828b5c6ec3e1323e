package unnamed;

import android.view.View;

import app.main.iap.ui.PurchaseOfferAdapter;

/**
 * Click on an offer row: logs the click, selects that offer (and only it) and tells the adapter's
 * callback which offer is now chosen.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseOfferAdapter.OfferViewHolder holder;
    public final PurchaseOffer offer;
    public final int position;

    public PurchaseClickListener(PurchaseOfferAdapter.OfferViewHolder holder, PurchaseOffer offer, int position) {
        this.holder = holder;
        this.offer = offer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.trackPurchaseClick(offer);
        PurchaseOfferAdapter adapter = (PurchaseOfferAdapter) holder.getBindingAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.offers.size(); i++) {
            PurchaseOffer item = adapter.offers.get(i);
            if (item != null) {
                item.selected = i == position;
            }
        }
        adapter.notifyDataSetChanged();
        if (adapter.purchaseCallback != null) {
            adapter.purchaseCallback.onClickPurchaseOffer(offer);
        }
    }
}

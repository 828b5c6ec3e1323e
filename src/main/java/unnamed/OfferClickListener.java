/*
 * Click handler for one offer row. Clicking an unselected offer marks it selected, clears
 * selection on every other offer in the adapter's list, refreshes the adapter and passes the offer
 * to its listener.
 */
package unnamed;

import android.view.View;

import com.obleria.billing.model.OfferModel;

public final class OfferClickListener implements View.OnClickListener {
        public final OfferAdapter.OfferViewHolder adapter;
        public final OfferModel offer;
        public final int position;

        public OfferClickListener(OfferAdapter.OfferViewHolder adapter, OfferModel offer, int position) {
            this.adapter = adapter;
            this.offer = offer;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            try {
                // Clicking an already selected offer does nothing, so the listener fires only when
                // the selection changes.
                if (!offer.isSelected) {
                    offer.isSelected = true;
                    for (int i = 0; i < adapter.offerAdapter.offers.size(); i++) {
                        // Other offers are cleared by index, so position must match this offer's
                        // index in the adapter's list.
                        if (i != position) {
                            adapter.offerAdapter.offers.get(i).isSelected = false;
                        }
                    }
                    adapter.offerAdapter.notifyDataSetChanged();
                    if (adapter.offerAdapter.listener != null) {
                        adapter.offerAdapter.listener.onClickPurchaseOffer(offer);
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, so updates made before the failure stay
                // in place.
                e.printStackTrace();
            }
        }
    }

package unnamed;

import app.main.dialogs.BottomRateDialog;

/**
 * A tapped star of the rating sheet: its position + 1 becomes the rating, the stars up to it show
 * their filled drawable and the rest their plain one.
 */
public final class RateItemClickListener implements RateAdapter.ItemClickListener {
    public final BottomRateDialog dialog;
    public final RateAdapter adapter;

    public RateItemClickListener(BottomRateDialog dialog, RateAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= dialog.rateItems.size()) {
            return;
        }
        dialog.selectedRating = position + 1;
        for (int i = 0; i < dialog.rateItems.size(); i++) {
            RateItem item = dialog.rateItems.get(i);
            item.drawable = i <= position ? dialog.starDrawables[i] : dialog.starDrawablesAlt[i];
            item.selected = i == position;
        }
        adapter.notifyDataSetChanged();
    }
}

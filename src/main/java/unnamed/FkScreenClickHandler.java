package unnamed;

import android.view.View;

import securitylock.fingerlock.features.fklockscreen.FkScreenApdater;

/**
 * Row click of the fake screen grid; reports the position captured at bind time.
 */
public final class FkScreenClickHandler implements View.OnClickListener {
    public final FkScreenApdater adapter;
    public final int position;

    public FkScreenClickHandler(FkScreenApdater adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FkScreenApdater.OnClickItemFkScreen listener = adapter.itemClickListener;
        // Clicks do nothing while no listener is set.
        if (listener != null) {
            listener.onClick(position);
        }
    }
}

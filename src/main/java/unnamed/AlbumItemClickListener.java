/*
 * Click handler for one album item that forwards its stored position to the adapter's item
 * listener. The listener is read from the adapter at click time, not at construction, so a
 * listener set later still receives the click. While the adapter has no listener, the click is
 * ignored.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.mediapicker.adapter.AlbumViewMediaAdapter;

public final class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumViewMediaAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        AlbumViewMediaAdapter albumAdapter = adapter;
        int itemPosition = position;
        AlbumViewMediaAdapter.OnClickItemListener onClickItemListener1 = albumAdapter.onClickItemListener;
        if (onClickItemListener1 != null) {
            onClickItemListener1.onClick(itemPosition);
        }
    }

    public AlbumItemClickListener(AlbumViewMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

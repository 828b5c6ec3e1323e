/*
 * RecyclerView holder whose item view is a FrameLayout, registered under view type 0.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE = 0;

    public FrameViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}

/*
 * Glide listener for an intruder list row. A successful load does nothing, and a failed load hides
 * the row's loading view if it has one. Both methods return false, so Glide still applies its
 * default handling to the target: it shows the resource on success and the error state on failure.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import securitylock.fingerlock.features.intruder.IntruderListActivity;

public class GlideImageListener implements RequestListener<Drawable> {

    public final IntruderListActivity.IntruderAdapter.ViewHolder holder;

    public GlideImageListener(IntruderListActivity.IntruderAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataOrigin, boolean isFirstResource) {
        Drawable drawable = resource;
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The loading view may be absent.
        View loadingView = holder.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            return false;
        } else {
            return false;
        }
    }
}

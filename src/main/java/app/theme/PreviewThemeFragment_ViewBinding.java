/*
 * Binds PreviewThemeFragment's three views by ID and gives the play icon a debounced click handler
 * that plays the local video file. Required-view lookups throw when a view is missing, and the
 * message names the field. unbind clears the fragment's view fields and the click listener, and it
 * may run only once.
 */
package app.theme;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.VideoWallpaperHelper;

public class PreviewThemeFragment_ViewBinding implements Unbinder {
    public PreviewThemeFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    public View prevStartView;

    @UiThread
    public PreviewThemeFragment_ViewBinding(final PreviewThemeFragment target, View source) {
        this.target = target;

        View view;
        target.ivWallpaperPreview = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper_preview, "field 'ivWallpaperPreview'", ImageView.class);
        target.videoPreview = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'videoPreview'", PlayerView.class);
        // Looked up as a plain View first, so the same reference can fill the typed field and also
        // take the listener.
        view = Utils.findRequiredView(source, R.id.iv_prev_start, "field 'ivPrevStart' and method 'onViewClicked'");
        target.ivPrevStart = Utils.castView(view, R.id.iv_prev_start, "field 'ivPrevStart'", ImageView.class);
        prevStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The click plays only when the file exists. Each click creates a new player, and
                // videoPath must be set before start().
                if (target.isLocalFile(target.item)) {
                    String videoPath = target.item.getDisplayName(target.context);
                    target.player = new VideoWallpaperHelper(target.context, target.videoPreview);
                    target.player.videoPath = videoPath;
                    target.player.start();
                    // Once playback starts, the play icon is hidden and the player view is shown.
                    if (target.ivPrevStart != null)
                        target.ivPrevStart.setVisibility(View.GONE);
                    if (target.videoPreview != null)
                        target.videoPreview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewThemeFragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWallpaperPreview = null;
        target.videoPreview = null;
        target.ivPrevStart = null;

        prevStartView.setOnClickListener(null);
        prevStartView = null;
    }
}

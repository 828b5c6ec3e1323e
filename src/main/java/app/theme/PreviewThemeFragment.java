/*
 * Shows one wallpaper preview page: an image loaded from the item's local file or from its preview
 * URL, plus a play icon shown only for video items whose file exists. ButterKnife binds the views
 * through the generated binding class, and the host activity assigns item before setupViews runs.
 * setupViews picks the image source, and updatePrevStartVisibility checks the file again on resume
 * and whenever the activity reports a finished download.
 */
package app.theme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;

import unnamed.ButterKnifeFragment;
import unnamed.VideoWallpaperHelper;

public class PreviewThemeFragment extends ButterKnifeFragment {

    /**
     * Saved in onAttach and used for Glide and for resolving file paths. It is null before the
     * fragment is attached.
     */
    public Context context;
    public BackgroundItemModel item;
    public boolean isVideo;


    @BindView(R.id.iv_wallpaper_preview)
    public ImageView ivWallpaperPreview;
    @BindView(R.id.video_preview)
    public PlayerView videoPreview;
    /**
     * Created anew on each play click by the binding class, which then starts it on videoPreview.
     */
    public VideoWallpaperHelper player;

    @Override
    public Integer getLayoutResId() {
        return R.layout.dy;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void setupViews(View view) {

        // Items with a rowId above 10000 count as video; for example, rowId 10001 is a video and
        // rowId 10000 is not.
        isVideo = item.rowId > 10000;
        if (isVideo) {
            // Video items always load the remote preview image, even when their file exists
            // locally.
            Glide.with(context)
                    .load(item.previewUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.gt))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(50))

                    .into(ivWallpaperPreview);

        } else {
            // Image items prefer the local file when it exists and otherwise fall back to the
            // remote preview URL.
            Glide.with(context)
                    .load(isLocalFile(item) ? item.getDisplayName(context) : item.previewUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.gt))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(50))
                    .into(ivWallpaperPreview);

        }

        // Deferred to the view's message queue. It applies the same rule as
        // updatePrevStartVisibility.
        ivWallpaperPreview.post(() -> {

            if ((isVideo && isLocalFile(item))) {
                ivPrevStart.setVisibility(View.VISIBLE);
            } else {
                ivPrevStart.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Resolves the item's display path with the attached context. A null item counts as not local.
     */
    public final boolean isLocalFile(BackgroundItemModel item) {
        if (item == null) {
            return false;
        }

        String path = item.getDisplayName(context);

        File file = new File(path);
        return file.exists();
    }


    @BindView(R.id.iv_prev_start)
    public ImageView ivPrevStart;

    public void updatePrevStartVisibility() {
        // Returns early when the views are not bound, as after unbind.
        if (ivPrevStart == null) {
            return;
        }

        boolean starVideo = isVideo && isLocalFile(item);

        ivPrevStart.setVisibility(starVideo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePrevStartVisibility();
    }
}

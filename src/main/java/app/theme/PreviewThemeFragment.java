package app.theme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;

import unnamed.ButterKnifeFragment;
import unnamed.VideoPlayer;
import unnamed.cr0;
import unnamed.ev0;
import unnamed.mx0;
import unnamed.oo0;

public class PreviewThemeFragment extends ButterKnifeFragment {

    public Context context;
    public BackgroundItemModel item;
    public boolean isVideo;


    @BindView(R.id.iv_wallpaper_preview)
    public ImageView ivWallpaperPreview;
    @BindView(R.id.video_preview)
    public PlayerView videoPreview;
    public VideoPlayer player;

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
    public void initView(View view) {

        // A rowId above 10000 marks a video item. For example, 10001 is a video and 10000 is not.
        isVideo = item.rowId > 10000;
        if (isVideo) {
            // Video items always show the previewUrl image as a still. Image items prefer the
            // local file when it exists.
            oo0.S(context)
                    .Aux(item.previewUrl)
                    .Code(mx0.cOn(R.drawable.gt))
                    .B(cr0.Code)
                    .nuL(ev0.V(50))

                    .nul(ivWallpaperPreview);

        } else {
            oo0.S(context)
                    .Aux(isLocalFile(item) ? item.getDisplayName(context) : item.previewUrl)
                    .Code(mx0.cOn(R.drawable.gt))
                    .B(cr0.Code)
                    .nuL(ev0.V(50))
                    .nul(ivWallpaperPreview);

        }

        // This runs on a later UI-thread pass. The play icon shows only for a video whose file is
        // on disk.
        ivWallpaperPreview.post(() -> {

            if ((isVideo && isLocalFile(item))) {
                ivPrevStart.setVisibility(View.VISIBLE);
            } else {
                ivPrevStart.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Returns false for null, otherwise true only when a file exists at the item's display path.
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
        // ivPrevStart is null once bindings are cleared, and then this does nothing.
        if (ivPrevStart == null) {
            return;
        }

        boolean starVideo = isVideo && isLocalFile(item);

        ivPrevStart.setVisibility(starVideo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-checked on resume because the file may have appeared while the fragment was
        // paused.
        updatePrevStartVisibility();
    }
}

package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

/**
 * Pages of the vault viewer. Each page shows the hidden copy of one item: a picture for photos,
 * a player for videos (mediaType 1). videoView is the player of the last video page bound.
 */
public class MediaPagerAdapter extends RecyclerView.Adapter<MediaPagerAdapter.PageHolder> {
    public final LayoutInflater inflater;
    public final String rootPath;
    public List<MediaVaultModel> items = new ArrayList<>();
    public JzvdStd videoView;

    public MediaPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.rootPath = AppUtils.getDefaultVaultDir();
    }

    public void setItems(List<MediaVaultModel> items) {
        if (items == null) return;
        this.items = items;
        notifyDataSetChanged();
    }

    /** The hidden copy: rootPath/.applockervideo or .applockerpics, then vaultName + ".IAL". */
    public final File getVaultFile(MediaVaultModel media) {
        String dir = media.mediaType == 1 ? ".applockervideo" : ".applockerpics";
        return new File(new File(new File(rootPath), dir) + File.separator + media.vaultName + ".IAL");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(inflater.inflate(R.layout.item_view_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        MediaVaultModel media = items.get(position);
        if (media == null) return;
        File file = getVaultFile(media);
        if (media.mediaType == 1) {
            holder.imageView.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.VISIBLE);
            holder.videoView.setUp(file.getAbsolutePath(), media.name);
            Glide.with(holder.itemView.getContext()).asBitmap().load(file).into(holder.videoView.posterImageView);
            videoView = holder.videoView;
        } else {
            holder.videoView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).asBitmap().load(file).into(holder.imageView);
        }
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final JzvdStd videoView;

        public PageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_media);
            videoView = itemView.findViewById(R.id.jz_video);
        }
    }
}

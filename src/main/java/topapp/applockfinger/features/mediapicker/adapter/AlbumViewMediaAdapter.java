/*
 * Binds a list of vault media entries to album rows, one row per entry. The RecyclerView calls
 * onCreateViewHolder to inflate the album row layout and look up its five views once. It then
 * calls onBindViewHolder to fill those views from the entry at each position and wire click
 * handling. The list and the click callback are supplied at construction and held in public
 * fields, so a caller that replaces mediaList must also notify the adapter.
 */
package topapp.applockfinger.features.mediapicker.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.AlbumItemClickListener;
import unnamed.ImageLoader;

public class AlbumViewMediaAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied; it must be non-null whenever the RecyclerView asks for the
     * item count.
     */
    public List<MediaVaultModel> mediaList;
    public OnClickItemListener itemClickListener;

    public AlbumViewMediaAdapter(Context context, List<MediaVaultModel> mediaList, OnClickItemListener itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.mediaList = mediaList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        if (albumViewHolder != null && mediaList != null) {
            MediaVaultModel model = mediaList.get(position);

            if (model != null) {
                ImageLoader.with(albumViewHolder.itemView.getContext()).load(model.path)
                        .withDefaultOptions().into(albumViewHolder.avatarImage);

                albumViewHolder.folderNameText.setText(model.name);
                // Formats the count with the default locale's digits; an albumSize of 12 shows
                // "12".
                albumViewHolder.fileCountText.setText(String.format("%d", model.albumSize));

                // Type 1 is the value the vault screens use for videos, so only those entries show
                // the type marker.
                if (model.mediaType == 1) {
                    albumViewHolder.typeIcon.setVisibility(View.VISIBLE);
                } else {
                    albumViewHolder.typeIcon.setVisibility(View.GONE);
                }
            }
            // A fresh listener is built on every bind so it carries the position this holder is
            // currently bound to.
            final AlbumItemClickListener clickListener = new AlbumItemClickListener(this, position);
            // Listeners are attached only when all five views were found; the one shared instance
            // makes a tap on any part of the row act as the same click.
            if (albumViewHolder.itemContainer != null && albumViewHolder.avatarImage != null
                    && albumViewHolder.typeIcon != null && albumViewHolder.folderNameText != null
                    && albumViewHolder.fileCountText != null) {
                albumViewHolder.itemContainer.setOnClickListener(clickListener);
                albumViewHolder.avatarImage.setOnClickListener(clickListener);
                albumViewHolder.typeIcon.setOnClickListener(clickListener);
                albumViewHolder.folderNameText.setOnClickListener(clickListener);
                albumViewHolder.fileCountText.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.al_item_album_media, parent, false);

        return new AlbumViewHolder(view);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public View itemContainer;
        public ImageView avatarImage;
        public ImageView typeIcon;
        public TextView folderNameText;
        public TextView fileCountText;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.view_item_container);
            avatarImage = itemView.findViewById(R.id.iv_folder_avatar);
            typeIcon = itemView.findViewById(R.id.iv_type_media);
            folderNameText = itemView.findViewById(R.id.tv_folder_name);
            fileCountText = itemView.findViewById(R.id.tv_number_file);
        }
    }

    public interface OnClickItemListener {
        void onClick(int position);
    }
}

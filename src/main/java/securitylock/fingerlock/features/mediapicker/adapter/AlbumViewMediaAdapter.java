/*
 * Shows album rows in a RecyclerView, one per MediaVaultModel: a Glide-loaded thumbnail from the
 * model's path, the name, the albumSize count, and a type icon that is visible only for mediaType
 * 1. The constructor supplies the list and the click callback, and the adapter keeps them without
 * copying or refreshing them. In each row, all five views share one AlbumItemClickListener built
 * from this adapter and the bound position.
 */
package securitylock.fingerlock.features.mediapicker.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

import unnamed.AlbumItemClickListener;

public class AlbumViewMediaAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null before the first layout, because getItemCount calls size() on it without a
     * check.
     */
    public List<MediaVaultModel> mediaList;
    public LayoutInflater inflater;
    /**
     * Takes a row position. The adapter never calls it directly; it only passes `this` to each
     * AlbumItemClickListener it creates.
     */
    public OnClickItemListener onClickItemListener;

    public AlbumViewMediaAdapter(Context context, List<MediaVaultModel> mediaList, OnClickItemListener onClickItemListener) {
        this.inflater = LayoutInflater.from(context);
        this.mediaList = mediaList;
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are created, and it
        // returns AlbumViewHolder.
        AlbumViewHolder holderAlbum = (AlbumViewHolder) holder;
        if (holderAlbum == null || mediaList == null) {
            return;
        }

        MediaVaultModel folderMedia = mediaList.get(position);
        if (folderMedia != null) {
            Glide.with(holderAlbum.itemView.getContext())
                    .asBitmap()
                    .load(folderMedia.path)
                    .into(holderAlbum.folderAvatar);

            holderAlbum.folderName.setText(folderMedia.name);
            // Formats the count with "%d" in the default locale, so an albumSize of 12 becomes
            // "12".
            holderAlbum.numberText.setText(String.format("%d", folderMedia.albumSize));

            // Both branches are needed because holders are recycled; without the GONE branch, a
            // non-video row could keep the icon from an earlier video row.
            if (folderMedia.mediaType == 1) {
                holderAlbum.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holderAlbum.typeIcon.setVisibility(View.GONE);
            }
        }

        // One listener is created per bind with the position as bound, and every view below gets
        // the same instance. It is still created when folderMedia is null.
        AlbumItemClickListener listener = new AlbumItemClickListener(this, position);
        // Listeners are attached only if all five views were found; if any one is missing, none of
        // them get a listener.
        if (holderAlbum.containerView == null || holderAlbum.folderAvatar == null || holderAlbum.typeIcon == null
                || holderAlbum.folderName == null
                || holderAlbum.numberText == null) return;
        holderAlbum.containerView.setOnClickListener(listener);
        holderAlbum.folderAvatar.setOnClickListener(listener);
        holderAlbum.typeIcon.setOnClickListener(listener);
        holderAlbum.folderName.setOnClickListener(listener);
        holderAlbum.numberText.setOnClickListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.al_item_album_media, parent, false);
        return new AlbumViewHolder(view);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView folderAvatar;
        public ImageView typeIcon;
        public TextView folderName;
        public TextView numberText;
        public View containerView;

        /**
         * Looks up the child views once per holder so that binding doesn't search the view tree
         * again.
         */
        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.view_item_container);
            folderAvatar = itemView.findViewById(R.id.iv_folder_avatar);
            typeIcon = itemView.findViewById(R.id.iv_type_media);
            folderName = itemView.findViewById(R.id.tv_folder_name);
            numberText = itemView.findViewById(R.id.tv_number_file);
        }
    }


    public interface OnClickItemListener {
        void onClick(int position);
    }
}

/*
 * Binds a grid of selectable media. Each cell has a thumbnail, a play badge for mediaType 1, an
 * optional checkbox, and a spacer that appears only under the last cell. The list arrives later
 * through setMediaList, which redraws every cell. In vault mode the thumbnail comes from the
 * model's path; otherwise it comes from vaultName plus ".IAL" under the default vault dir, in a
 * subfolder chosen by mediaType. Click and long-click handling go to MediaItemClickListener and
 * MediaLongClickListener, which are built per bind with this adapter and the row's data.
 */
package securitylock.fingerlock.features.mediapicker.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

import unnamed.AppUtils;
import unnamed.MediaItemClickListener;
import unnamed.MediaLongClickListener;

public class MediaSelectAdapter extends RecyclerView.Adapter {
    public List<MediaVaultModel> mediaList;
    public LayoutInflater inflater;
    /**
     * The constructor doesn't set this, so it stays null until something assigns this public
     * field.
     */
    public OnClickMediaSelectedListener onClickMediaSelectedListener;
    /**
     * When true, the checkbox is hidden and gets no click listener; its long-click listener is
     * still attached.
     */
    public boolean hideSelect;

    /**
     * Chooses the thumbnail source in onBindViewHolder: the model's own path when true, the vault
     * copy under rootPath when false.
     */
    public boolean isVaultMode;
    /**
     * Resolved once at construction, so every bind uses the same vault root.
     */
    public final String rootPath;

    public MediaSelectAdapter(Context context, boolean hideSelect, boolean isVaultMode) {
        this.inflater = LayoutInflater.from(context);
        this.hideSelect = hideSelect;
        this.isVaultMode = isVaultMode;
        this.rootPath = AppUtils.getDefaultVaultDir();
    }

    public void setMediaList(List<MediaVaultModel> mediaList) {
        // A null list is ignored and the previous list stays. A non-null list is kept by
        // reference, not copied.
        if (null == mediaList) return;
        this.mediaList = mediaList;
        // Every cell is rebound, since no item-level change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setMediaList has supplied a list.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MediaViewHolder holderMedia = (MediaViewHolder) holder;
        if (mediaList == null) return;

        MediaVaultModel media = mediaList.get(position);
        MediaItemClickListener listener = new MediaItemClickListener(this, holderMedia, media, position);
        // A null model or a missing core view skips the thumbnail and click setup, but the
        // long-click block and the spacer below still run.
        if (media != null && holderMedia.containerView != null && holderMedia.thumbImage != null && holderMedia.checkBox != null) {
            try {
                if (holderMedia.itemView.getContext() != null) {
                    if (isVaultMode) {
                        Glide.with(holderMedia.itemView.getContext())
                                .asBitmap()
                                .load(media.path)
                                .into(holderMedia.thumbImage);
                    } else if (media.mediaType == 1) {
                        // With vaultName "abc" this loads <rootPath>/.applockervideo/abc.IAL. The
                        // non-video branch below uses .applockerpics instead.
                        Glide.with(holderMedia.itemView.getContext())
                                .asBitmap()
                                .load(new File(new File(new File(rootPath), ".applockervideo") + File.separator + media.vaultName + ".IAL"))
                                .into(holderMedia.thumbImage);
                    } else {
                        Glide.with(holderMedia.itemView.getContext())
                                .asBitmap()
                                .load(new File(new File(new File(rootPath), ".applockerpics") + File.separator + media.vaultName + ".IAL"))
                                .into(holderMedia.thumbImage);
                    }
                }
            } catch (Exception e) {
                // A failed image load is only logged, and binding continues with the click setup.
                e.printStackTrace();
            }

            try {
                // playThumb is not in the null check above; if it is missing, the resulting
                // exception is caught, which also skips the click and checkbox setup.
                holderMedia.playThumb.setVisibility(media.mediaType == 1 ? View.VISIBLE : View.GONE);
                holderMedia.containerView.setOnClickListener(listener);
                holderMedia.thumbImage.setOnClickListener(listener);
                if (hideSelect) {
                    holderMedia.checkBox.setVisibility(View.GONE);
                } else {
                    holderMedia.checkBox.setVisibility(View.VISIBLE);
                    holderMedia.checkBox.setOnClickListener(listener);
                    // Restores the checkbox state from the model because holders are recycled.
                    // setChecked doesn't fire the click listener set just above.
                    holderMedia.checkBox.setChecked(media.selected);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built even when media is null, with the same position as the click listener.
        MediaLongClickListener mediaLongClickListener = new MediaLongClickListener(this, position, media);
        if (holderMedia.containerView != null && holderMedia.thumbImage != null && holderMedia.checkBox != null) {
            holderMedia.containerView.setOnLongClickListener(mediaLongClickListener);
            holderMedia.thumbImage.setOnLongClickListener(mediaLongClickListener);
            holderMedia.checkBox.setOnLongClickListener(mediaLongClickListener);
        }

        // The spacer shows only on the final row: with 5 items, position 4 shows it and 0–3 hide
        // it. Explicit GONE clears it from recycled holders.
        holderMedia.bottomSpace.setVisibility(mediaList.size() - 1 == position ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell uses this one layout; viewType is not used.
        View view = inflater.inflate(R.layout.al_item_media_file, parent, false);
        return new MediaViewHolder(view);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public AppCompatCheckBox checkBox;
        public ImageView playThumb;
        public View containerView;
        public View bottomSpace;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.view_item_container);
            thumbImage = itemView.findViewById(R.id.iv_avatar_thumb);
            checkBox = itemView.findViewById(R.id.cb_choose_files);
            playThumb = itemView.findViewById(R.id.iv_play_thumb);
            bottomSpace = itemView.findViewById(R.id.view_space_bot);
        }
    }

    /**
     * Three callbacks, each taking a row position and a selected flag, split into vault selection,
     * choose selection and long press.
     */
    public interface OnClickMediaSelectedListener {
        void onClickMediaVaultSelected(int position, boolean selected);

        void onClickMediaChooseSelected(int position, boolean selected);

        void onLongClickMediaVault(int position, boolean selected);
    }
}

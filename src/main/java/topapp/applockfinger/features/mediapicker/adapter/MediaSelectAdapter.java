/*
 * Displays vaulted or pickable media as grid cells with a thumbnail, a play marker for videos and
 * an optional selection checkbox. Two flags steer binding. vaultMode decides whether thumbnails
 * come straight from each model's path or from hidden thumbnail files under a root folder, and
 * normalMode hides or shows the checkbox. setMediaList installs the list and forces a full rebind.
 * Each bind builds a click handler and a long-click listener for the cell, and VaultMediasActivity
 * sets itself as selectionListener.
 */
package topapp.applockfinger.features.mediapicker.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbfr;

import java.io.File;
import java.util.List;

import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ImageRequestManager;
import unnamed.MediaClickHandler;
import unnamed.MediaLongClickListener;

public class MediaSelectAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * When true the checkbox is hidden and gets no click listener; VaultMediasActivity clears it
     * on a long press to enter selection and sets it back on back press or resume.
     */
    public boolean normalMode;
    public boolean vaultMode;
    /**
     * Resolved once when the adapter is created and reused as the base folder for every thumbnail
     * path built outside vault mode.
     */
    public final String vaultRootPath;
    public OnClickMediaSelectedListener selectionListener;
    public List<MediaVaultModel> mediaList;

    public MediaSelectAdapter(Context context, boolean normal, boolean fromVaultMode) {
        this.inflater = LayoutInflater.from(context);
        this.normalMode = normal;
        this.vaultMode = fromVaultMode;
        this.vaultRootPath = zzbfr.com4();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MediaSelectViewHolder mediaSelectViewHolder = (MediaSelectViewHolder) holder;

        if (mediaList != null) {
            MediaVaultModel model = mediaList.get(position);

            MediaClickHandler clickHandler = new MediaClickHandler(this, mediaSelectViewHolder, model, position);
            if (model != null && mediaSelectViewHolder.itemContainer != null
                    && mediaSelectViewHolder.thumbnailImage != null && mediaSelectViewHolder.selectCheckBox != null) {
                // Image loading sits in its own try, so a failure there is printed and the play
                // marker, listeners and checkbox below are still set up.
                try {
                    if (mediaSelectViewHolder.itemView.getContext() != null) {
                        // In vault mode the thumbnail comes from the model's own path; otherwise
                        // the subfolder depends on type, so vaultName abc with type 1 resolves to
                        // <root>/.applockervideo/abc.IAL and any other type to
                        // <root>/.applockerpics/abc.IAL.
                        if (vaultMode) {
                            ImageRequestManager imageLoader = ImageLoader.with(mediaSelectViewHolder.itemView.getContext());
                            ImageRequestBuilder requestBuilder = imageLoader.load(model.path).withDefaultOptions();
                            requestBuilder.into(mediaSelectViewHolder.thumbnailImage);
                        } else if (model.mediaType == 1) {
                            // Thumbnails of vaulted items are stored as <vaultName>.IAL in the vault folder
                            ImageRequestManager imageLoader = ImageLoader.with(mediaSelectViewHolder.itemView.getContext());
                            File vaultFolder = new File(vaultRootPath);
                            File vaultVideoFolder = new File(vaultFolder, ".applockervideo");
                            File file = new File(vaultVideoFolder + File.separator + model.vaultName + ".IAL");
                            ImageRequestBuilder requestBuilder = imageLoader.newRequest().load(file).withDefaultOptions();
                            requestBuilder.into(mediaSelectViewHolder.thumbnailImage);
                        } else {
                            ImageRequestManager imageLoader = ImageLoader.with(mediaSelectViewHolder.itemView.getContext());
                            File vaultFolder = new File(vaultRootPath);
                            File vaultVideoFolder = new File(vaultFolder, ".applockerpics");
                            File file = new File(vaultVideoFolder + File.separator + model.vaultName + ".IAL");
                            ImageRequestBuilder requestBuilder = imageLoader.newRequest().load(file).withDefaultOptions();
                            requestBuilder.into(mediaSelectViewHolder.thumbnailImage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (model.mediaType == 1) {
                        mediaSelectViewHolder.playIcon.setVisibility(View.VISIBLE);
                    } else {
                        mediaSelectViewHolder.playIcon.setVisibility(View.GONE);
                    }
                    mediaSelectViewHolder.itemContainer.setOnClickListener(clickHandler);
                    mediaSelectViewHolder.thumbnailImage.setOnClickListener(clickHandler);
                    // Recycled cells keep old state, so checkbox visibility and its checked flag
                    // are reset on every bind from normalMode and model.selected.
                    if (normalMode) {
                        mediaSelectViewHolder.selectCheckBox.setVisibility(View.GONE);
                    } else {
                        mediaSelectViewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                        mediaSelectViewHolder.selectCheckBox.setOnClickListener(clickHandler);
                        mediaSelectViewHolder.selectCheckBox.setChecked(model.selected);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Long-click wiring sits outside the model check and needs only the three views, so
            // long presses are wired in both modes.
            MediaLongClickListener longClickHandler = new MediaLongClickListener(this, position, model);
            if (mediaSelectViewHolder.itemContainer != null && mediaSelectViewHolder.thumbnailImage != null
                    && mediaSelectViewHolder.selectCheckBox != null) {
                mediaSelectViewHolder.itemContainer.setOnLongClickListener(longClickHandler);
                mediaSelectViewHolder.thumbnailImage.setOnLongClickListener(longClickHandler);
                mediaSelectViewHolder.selectCheckBox.setOnLongClickListener(longClickHandler);
            }

            // Only the last cell shows the bottom spacer; with 8 items, position 7 shows it and
            // positions 0 to 6 hide it.
            if ((mediaList.size() - 1) == position) {
                mediaSelectViewHolder.bottomSpace.setVisibility(View.VISIBLE);
            } else {
                mediaSelectViewHolder.bottomSpace.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list has been set, since setMediaList ignores null.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.al_item_media_file, parent, false);
        return new MediaSelectViewHolder(view);
    }

    /**
     * A null list is ignored and the current one kept; otherwise the reference is stored without
     * copying and every cell is rebound.
     */
    public void setMediaList(List<MediaVaultModel> mediaList) {
        if (mediaList == null) {
            return;
        }
        this.mediaList = mediaList;
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the cell's five views once per inflated cell so binding does not search the layout
     * again.
     */
    public class MediaSelectViewHolder extends RecyclerView.ViewHolder {
        public View itemContainer;
        public ImageView thumbnailImage;
        public ImageView playIcon;
        public AppCompatCheckBox selectCheckBox;
        public View bottomSpace;

        public MediaSelectViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.view_item_container);
            thumbnailImage = itemView.findViewById(R.id.iv_avatar_thumb);
            selectCheckBox = itemView.findViewById(R.id.cb_choose_files);
            playIcon = itemView.findViewById(R.id.iv_play_thumb);
            bottomSpace = itemView.findViewById(R.id.view_space_bot);
        }
    }

    /**
     * VaultMediasActivity implements these. A choose click opens the viewer outside selection
     * mode, a vault-selected click adds or removes the item while selecting, and a long press
     * starts a selection with that item.
     */
    public interface OnClickMediaSelectedListener {
        void onClickMediaChooseSelected(int position, boolean newSelect);

        void onClickMediaVaultSelected(int position, boolean newSelect);

        void onLongClickMediaVault(int position, boolean newSelect);
    }
}

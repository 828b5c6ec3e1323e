/*
 * Binds vault file entries (audio and documents) to list rows, with optional text filtering and a
 * checkbox or overflow button per row. setItems stores the caller's list as allItems and copies it
 * into filteredItems, which is the only list the rows read; filter and resetFilter rebuild
 * filteredItems from allItems. For each row, the adapter works out where the item's stored file
 * lies in the vault folder and hides the row when that file measures zero bytes. Clicks, long
 * clicks and overflow taps go to helper listener objects built with the holder, item and position.
 */
package securitylock.fingerlock.features.mediavault.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

import unnamed.ItemLongClickListener;
import unnamed.MoreButtonListener;
import unnamed.AppUtils;
import unnamed.FileItemClickListener;

public class FileVaultAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * When true, rows show a checkbox instead of the overflow button; together with selectionMode
     * it also makes rows measure the item's original path instead of its vault copy.
     */
    public boolean decryptedView;
    public boolean selectionMode;
    /**
     * Holds the caller's list itself, not a copy, so later changes made by the caller also show up
     * in the next filter.
     */
    public List<MediaVaultModel> allItems = new ArrayList<>();
    /**
     * Stays null until the first setItems, which is why getItemCount and resetFilter check it.
     */
    public List<MediaVaultModel> filteredItems;

    public final String vaultFolderPath;
    public MusicPopupMenuListener menuListener;
    public OnClickFileListener fileClickListener;

    public FileVaultAdapter(Context mContext, boolean isDecrypted, boolean isSelect) {
        context = mContext;
        inflater = LayoutInflater.from(context);
        decryptedView = isDecrypted;
        selectionMode = isSelect;

        vaultFolderPath = AppUtils.getDefaultVaultDir();
    }

    public void setItems(List<MediaVaultModel> fileVaults) {
        // A null list is ignored and the current rows stay as they are.
        if (fileVaults == null) return;

        allItems = fileVaults;

        if (filteredItems == null)
            filteredItems = new ArrayList<>();
        filteredItems.clear();
        filteredItems.addAll(fileVaults);
        notifyDataSetChanged();
    }

    /**
     * Matches without case on the item name: "PDF" becomes "pdf" and keeps "Report.pdf". An item
     * with a null name throws inside the try and is simply left out. When allItems is empty, the
     * current filtered rows are left unchanged.
     */
    public void filter(String text) {
        if (TextUtils.isEmpty(text)) {
            resetFilter();
        } else {
            text = text.toLowerCase();
            if (allItems != null && allItems.size() > 0) {
                filteredItems.clear();
                for (MediaVaultModel item : allItems) {
                    try {
                        if (item.name.toLowerCase().contains(text)) {
                            filteredItems.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public void resetFilter() {
        // Before any setItems, this is a no-op.
        if (filteredItems != null) {
            filteredItems.clear();
            filteredItems.addAll(allItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_file_vault, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder realHolder = (FileViewHolder) holder;

        if (filteredItems == null || filteredItems.get(position) == null || realHolder == null) {
            return;
        }
        MediaVaultModel fileMusicItem = filteredItems.get(position);
        FileItemClickListener itemClickListener = new FileItemClickListener(this ,realHolder, fileMusicItem, position);

        if (fileMusicItem != null) {
            try {
                realHolder.moreButton.setVisibility(decryptedView ? View.GONE : View.VISIBLE);
                realHolder.checkBox.setVisibility(decryptedView ? View.VISIBLE : View.GONE);

                realHolder.moreButton.setOnClickListener(new MoreButtonListener(this, realHolder, fileMusicItem));

                String filePath = fileMusicItem.path;
                String vaultFilePath;
                // mediaType 2 is stored under the audio folder; every other type uses the files
                // folder. Both use the vault name plus ".IAL", for example the folder path, then
                // ".applockeraudios", then "abc.IAL".
                if (fileMusicItem.mediaType == 2) {
                    File musicFolder = new File(new File(vaultFolderPath), ".applockeraudios");
                    vaultFilePath = musicFolder + File.separator + fileMusicItem.vaultName + ".IAL";
                    realHolder.thumbnail.setImageResource(R.drawable.ic_mediavault_thumb_audios);
                } else {
                    File musicFolder = new File(new File(vaultFolderPath), ".applockerfiles");
                    vaultFilePath = musicFolder + File.separator + fileMusicItem.vaultName + ".IAL";
                    // Only the exact type "application/pdf" gets the PDF icon. A null fileType
                    // gets the document icon.
                    realHolder.thumbnail.setImageResource("application/pdf".equals(fileMusicItem.fileType) ? R.drawable.ic_mediavault_thumb_pdf : R.drawable.ic_mediavault_thumb_doc);
                }

                // A file that is zero bytes (File.length also gives 0 for a missing file) hides
                // the row's content. The same path choice drives the size text below.
                if (new File((decryptedView && selectionMode) ? filePath : vaultFilePath).length() == 0) {
                    realHolder.contentLayout.setVisibility(View.GONE);
                } else {
                    realHolder.contentLayout.setVisibility(View.VISIBLE);
                }

                realHolder.titleText.setText(fileMusicItem.name);
                realHolder.fileSizeText.setText(AppUtils.formatFileSize(new File((decryptedView && selectionMode) ? filePath : vaultFilePath)));
                realHolder.checkBox.setChecked(fileMusicItem.selected);
                realHolder.checkBox.setOnClickListener(itemClickListener);

                realHolder.contentLayout.setOnClickListener(itemClickListener);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //long click view
        ItemLongClickListener longClickListener = new ItemLongClickListener(this, realHolder, fileMusicItem, position);
        if (realHolder.checkBox != null && realHolder.contentLayout != null) {
            realHolder.checkBox.setOnLongClickListener(longClickListener);
            realHolder.contentLayout.setOnLongClickListener(longClickListener);
        }

        // Only the last filtered row shows the bottom spacer.
        realHolder.spaceBottomView.setVisibility(position == filteredItems.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup itemViewGroup;
        public ViewGroup contentLayout;
        public ImageView thumbnail;
        public TextView titleText;
        public TextView fileSizeText;
        public ImageView moreButton;
        public AppCompatCheckBox checkBox;
        public View popupAnchor;
        public View spaceBottomView;

        public FileViewHolder(View itemView) {
            super(itemView);
            itemViewGroup = itemView.findViewById(R.id.item_view_group);
            contentLayout = itemView.findViewById(R.id.cl_item_file);
            thumbnail = itemView.findViewById(R.id.iv_avatar_thumb);
            titleText = itemView.findViewById(R.id.tv_title);
            titleText.setSelected(true);
            fileSizeText = itemView.findViewById(R.id.tv_file_size);
            moreButton = itemView.findViewById(R.id.iv_more);
            checkBox = itemView.findViewById(R.id.cb_check_file);
            popupAnchor = itemView.findViewById(R.id.view_popup_position);
            spaceBottomView = itemView.findViewById(R.id.view_space_bot);
        }
    }

    /**
     * Overflow menu actions, each called with the row's item and its adapter position.
     */
    public interface MusicPopupMenuListener {
        void onButtonDeleteClicked(MediaVaultModel fileMusicItem, int position);

        void onButtonInfoClicked(MediaVaultModel fileMusicItem, int position);

        void onButtonOpenClicked(MediaVaultModel fileMusicItem, int position);

        void onButtonUnlockClicked(MediaVaultModel fileMusicItem, int position);
    }

    /**
     * Row tap and long-press callbacks, each receiving the item, its position and a long-press
     * flag.
     */
    public interface OnClickFileListener {
        void onClickItem(MediaVaultModel fileVault, int position, boolean longPress);

        void onLongClickItem(MediaVaultModel fileVault, int position, boolean longPress);
    }
}

/*
 * Lists vault audio and document items as rows, keeping a full list and a visible list that a name
 * search narrows. setItems replaces both lists, filterItems rebuilds the visible list from
 * allItems by case-insensitive substring match, and showAllItems restores it; each one ends by
 * calling Code_4.V(). Binding picks each row's file path from mediaType and the two mode flags,
 * hides rows whose file has zero length, and attaches ItemCheckListener for clicks and
 * ItemLongClickListener for long clicks. The nested interfaces declare the callbacks for row
 * clicks and popup menu actions.
 */
package topapp.applockfinger.features.mediavault.adapter;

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

import com.google.android.gms.internal.ads.zzbfr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.ItemCheckListener;
import unnamed.MoreButtonListener;
import unnamed.ItemLongClickListener;

public class FileVaultAdapter extends RecyclerView.S {
    public final String vaultDirectory;
    public Context context;
    public LayoutInflater inflater;
    public List<MediaVaultModel> allItems = new ArrayList<>();
    public List<MediaVaultModel> visibleList;
    public OnClickFileListener clickListener;
    /**
     * Set from the constructor's fakeMode argument. When true, rows show the checkbox instead of
     * the more button, and if useOriginalPath is also true, sizes are read from the original path.
     */
    public boolean selectionMode;
    public boolean useOriginalPath;
    public MusicPopupMenuListener menuListener;

    public FileVaultAdapter(Context context, boolean fakeMode, boolean useOriginalPath) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        selectionMode = fakeMode;
        this.useOriginalPath = useOriginalPath;
        vaultDirectory = zzbfr.com4();
    }

    @Override
    public RecyclerView.lpt6 L(ViewGroup parent, int viewType) {
        // Inflates one item_file_vault row into an ItemViewHolder.
        View v = inflater.inflate(R.layout.item_file_vault, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void F(RecyclerView.lpt6 holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A null visible list or null item leaves the row as it was last bound.
        if (visibleList == null || visibleList.get(position) == null || itemHolder == null)
            return;
        final MediaVaultModel mColor = visibleList.get(position);
        final ItemCheckListener checkItem = new ItemCheckListener(this, itemHolder, mColor, position);
        if (mColor != null) {
            try {
                // Exactly one of the more button and the checkbox is visible, depending on
                // selectionMode.
                itemHolder.moreButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
                itemHolder.checkBox.setVisibility(!selectionMode ? View.GONE : View.VISIBLE);
                itemHolder.moreButton.setOnClickListener(new MoreButtonListener(itemHolder, mColor));

                String pathSrc = mColor.path;
                String pathDest;

                // mediaType 2 uses the ".applockeraudios" folder and the audio thumbnail. Any
                // other type uses ".applockerfiles", with the PDF thumbnail only when fileType is
                // "application/pdf" and the doc thumbnail otherwise.
                if (mColor.mediaType == 2) {
                    pathDest = new File(new File(vaultDirectory), ".applockeraudios") + File.separator + mColor.vaultName + ".IAL";
                    itemHolder.thumbImage.setImageResource(R.drawable.ic_mediavault_thumb_audios);
                } else {
                    pathDest = new File(new File(vaultDirectory), ".applockerfiles") + File.separator + mColor.vaultName + ".IAL";
                    itemHolder.thumbImage.setImageResource("application/pdf".equals(mColor.fileType) ? R.drawable.ic_mediavault_thumb_pdf : R.drawable.ic_mediavault_thumb_doc);
                }

                // The original path is used only when both selectionMode and useOriginalPath are
                // true; otherwise the vault copy is used.
                String path = selectionMode && useOriginalPath ? pathSrc : pathDest;
                File f = new File(path);
                // File.length() is 0 for a missing file as well as an empty one, so both kinds of
                // row are hidden. They still count in I().
                if (f.length() == 0) {
                    itemHolder.itemContainer.setVisibility(View.GONE);
                } else {
                    itemHolder.itemContainer.setVisibility(View.VISIBLE);
                }
                itemHolder.titleText.setText(mColor.name);
                path = selectionMode && useOriginalPath ? pathSrc : pathDest;
                itemHolder.sizeText.setText(zzbfr.cOm3(new File(path)));
                // The checkbox mirrors the model's selected flag; the checkbox and the row
                // container share one click listener.
                itemHolder.checkBox.setChecked(mColor.selected);
                itemHolder.checkBox.setOnClickListener(checkItem);
                itemHolder.itemContainer.setOnClickListener(checkItem);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        final ItemLongClickListener longClickListener = new ItemLongClickListener(this, itemHolder, mColor, position);
        if (itemHolder.checkBox != null && itemHolder.itemContainer != null) {
            itemHolder.checkBox.setOnLongClickListener(longClickListener);
            itemHolder.itemContainer.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public int I() {
        // Counts visible items, including rows hidden for a zero-length file.
        return visibleList == null ? 0 : visibleList.size();
    }

    public void setItems(List<MediaVaultModel> items) {
        // A null argument is ignored and both lists stay as they were.
        if (items == null) return;
        // allItems keeps the caller's list itself, while visibleList is the adapter's own list, so
        // filtering clears and refills only visibleList.
        allItems = items;
        if (visibleList == null)
            visibleList = new ArrayList<>();
        visibleList.clear();
        visibleList.addAll(items);
        Code_4.V();
    }

    public void filterItems(String keySearch) {
        // A null or empty key shows every item. Otherwise, for example, "rep" matches both
        // "Report.pdf" and "REPLAY.mp3".
        if (!TextUtils.isEmpty(keySearch)) {
            keySearch = keySearch.toLowerCase();
            // With no items in allItems, the visible list is left unchanged and Code_4.V() is not
            // called.
            if (allItems != null && allItems.size() > 0) {
                visibleList.clear();
                for (MediaVaultModel vaultModel : allItems)
                    try {
                        if (vaultModel.name.toLowerCase().contains(keySearch))
                            visibleList.add(vaultModel);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                Code_4.V();
            }
        } else showAllItems();
    }

    public void showAllItems() {
        if (visibleList == null)
            visibleList = new ArrayList<>();
        else visibleList.clear();
        // allItems starts as an empty list, so calling this before setItems gives an empty visible
        // list.
        visibleList.addAll(allItems);
        Code_4.V();
    }

    /**
     * Holds the views of one item_file_vault row, looked up once when the holder is created.
     */
    public class ItemViewHolder extends RecyclerView.lpt6 {
        public ViewGroup itemViewGroup;
        public ViewGroup itemContainer;
        public ImageView thumbImage;
        public TextView titleText;
        public TextView sizeText;
        public ImageView moreButton;
        public AppCompatCheckBox checkBox;
        public View popupAnchor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemViewGroup = (ViewGroup) itemView.findViewById(R.id.item_view_group);
            itemContainer = (ViewGroup) itemView.findViewById(R.id.cl_item_file);
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_avatar_thumb);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            titleText.setSelected(true);
            sizeText = (TextView) itemView.findViewById(R.id.tv_file_size);
            moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_check_file);
            popupAnchor = itemView.findViewById(R.id.view_popup_position);
        }
    }


    /**
     * Callbacks for a row tap and a row long press, each given the item, its position and a check
     * flag.
     */
    public interface OnClickFileListener {
        void onClickItem(MediaVaultModel musicModel, int position, boolean isCheck);

        void onLongClickItem(MediaVaultModel musicModel, int position, boolean isCheck);
    }

    /**
     * Callbacks for the per-row menu actions open, unlock, delete and info, each given the item
     * and its position.
     */
    public interface MusicPopupMenuListener {
        void onButtonOpenClicked(MediaVaultModel musicModel, int position);

        void onButtonUnlockClicked(MediaVaultModel mediaVaultModel, int selectedPosition);

        void onButtonDeleteClicked(MediaVaultModel musicModel, int position);

        void onButtonInfoClicked(MediaVaultModel musicModel, int position);
    }

}

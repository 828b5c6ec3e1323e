/*
 * Binds vault records to a RecyclerView and picks a row layout from each record's type. Types 2
 * and 3 get a file row with an icon, name and readable size, and every other type gets a media
 * tile whose image Glide loads from the stored uri. Row and select-icon taps go through listener
 * objects that get the holder, position and record, and the owner gets events through the Callback
 * stored in listener. The owning activity replaces items directly and then calls
 * notifyDataSetChanged.
 */
package securitylock.fingerlock.features.android11;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CheckItemClickListener;
import unnamed.MediaCheckItemClickListener;
import unnamed.StatusRecord;
import unnamed.VaultItemClickListener;

public class VaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, resolve DocumentFiles for sizes and start Glide requests.
     */
    public final Context context;
    public Callback listener;
    /**
     * The owner may replace this list; a null list is shown as zero rows.
     */
    public List<StatusRecord> items = new ArrayList();

    public VaultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        List<StatusRecord> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the record's type, which onCreateViewHolder uses to choose the layout.
        return this.items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileViewHolder) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            StatusRecord item = this.items.get(position);
            if(item != null){
                // Type 2 gets the audio thumbnail; any other record in a file row gets the
                // document thumbnail.
                viewHolder.previewIcon.setImageResource(item.type == 2 ? R.drawable.ic_mediavault_thumb_audios : R.drawable.ic_mediavault_thumb_pdf);

                viewHolder.titleView.setText(item.name);

                DocumentFile file = DocumentFile.fromSingleUri(context, Uri.parse(item.uri));
                // The size is read through the stored uri; a length of zero or less is shown as
                // "0".
                long fileSize = file.length();
                String sizeText;
                if (fileSize <= 0L) {
                    sizeText = "0";
                } else {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    double size = fileSize;
                    // The 1024-based unit index comes from logarithms: 1536 bytes gives
                    // log10(1536)/log10(1024) ≈ 1.06, index 1, so 1.5 KB. 500 bytes gives index 0
                    // and shows 500 B.
                    int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0));
                    sizeText = new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
                }
                viewHolder.sizeView.setText(sizeText);

                viewHolder.selectIcon.setSelected(item.selected);
                // New listeners are made on each bind so they carry the position and record being
                // shown now.
                viewHolder.itemView.setOnClickListener(new VaultItemClickListener(viewHolder, position, item));
                viewHolder.selectIcon.setOnClickListener(new CheckItemClickListener(viewHolder, position, item));
            }

        }

        if (holder instanceof MediaViewHolder) {
            MediaViewHolder viewHolder2 = (MediaViewHolder) holder;
            StatusRecord status = this.items.get(position);
            if(status !=null){
                // The tile shows a placeholder until the image loads from the uri string, then has
                // its corners rounded with a radius of 20 pixels.
                RequestBuilder load = Glide.with(context).load(status.uri);
                RequestBuilder placeholder = (RequestBuilder) load.placeholder(R.drawable.theme_preview);

                ((RequestBuilder) placeholder.apply(new RequestOptions().transform(new RoundedCorners(20)))).into(viewHolder2.previewIcon);
                // Only video records (type 1) show the play overlay.
                viewHolder2.playIcon.setVisibility(status.type == 1 ? View.VISIBLE : View.GONE);
                viewHolder2.selectIcon.setSelected(status.selected);
                viewHolder2.itemView.setOnClickListener(new VaultItemClickListener(viewHolder2, position, status));
                viewHolder2.selectIcon.setOnClickListener(new MediaCheckItemClickListener(viewHolder2, position, status));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 use the file row; every other type uses the media tile.
        if (viewType == 2 || viewType == 3) {
            return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_file_vault_new, parent, false));
        }
        return new MediaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_media_new, parent, false));
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView playIcon;
        public final ImageView previewIcon;
        public final ImageView selectIcon;

        public MediaViewHolder(View itemView) {
            super(itemView);
            this.previewIcon = (ImageView) itemView.findViewById(R.id.iv_preview);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView previewIcon;
        public final ImageView selectIcon;
        public final TextView sizeView;
        public final TextView titleView;


        public FileViewHolder(View itemView) {
            super(itemView);
            this.previewIcon = (ImageView) itemView.findViewById(R.id.iv_preview);
            this.selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.sizeView = (TextView) itemView.findViewById(R.id.tv_file_size);
        }
    }

    /**
     * Implemented by NewVaultManagerActivity, which takes the int argument as the row position and
     * the record as its item.
     */
    public interface Callback {
        void onClickCheckItem(int i2, StatusRecord status);

        void onClickItem(int i2, StatusRecord status);
    }

}

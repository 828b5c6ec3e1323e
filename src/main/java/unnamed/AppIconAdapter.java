package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab's row of locked-app icons (up to three, then the "add" icon). A tap on any icon
 * goes to the listener.
 */
public final class AppIconAdapter extends RecyclerView.Adapter<AppIconAdapter.IconHolder> {

    public interface Listener {
        void onItemClick(View view);
    }

    public final LayoutInflater inflater;
    public List<Drawable> icons = new ArrayList<>();
    public Listener listener;

    public AppIconAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(inflater.inflate(R.layout.item_app_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        holder.ivIcon.setImageDrawable(icons.get(position));
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view);
            }
        });
    }

    public static final class IconHolder extends RecyclerView.ViewHolder {
        public final ImageView ivIcon;

        public IconHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}

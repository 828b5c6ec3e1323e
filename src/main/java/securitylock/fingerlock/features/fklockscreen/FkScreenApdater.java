/*
 * Binds a list of FkScreenType items into grid cells, each showing a background image, a name and
 * an active marker. The owning activity sets the public items and itemClickListener fields
 * directly. Each bind creates an FkScreenClickHandler holding this adapter and the position, and
 * attaches it to all three views of the cell. A null list is shown as an empty grid.
 */
package securitylock.fingerlock.features.fklockscreen;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import securitylock.fingerlock.models.FkScreenType;

import unnamed.FkScreenClickHandler;

public class FkScreenApdater extends RecyclerView.Adapter {
    public List<FkScreenType> items;
    public OnClickItemFkScreen itemClickListener;
    public LayoutInflater inflater;

    public FkScreenApdater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_fk_lock_screeen, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only this class's ViewHolder, so the cast always holds for
        // holders from this adapter.
        ViewHolder vh = (ViewHolder) holder;
        if (items == null) {
            return;
        }
        FkScreenType item = items.get(position);
        FkScreenClickHandler listener = new FkScreenClickHandler(this, position);
        // A null entry returns before anything is set, so a recycled cell keeps the image, text
        // and listeners from its previous binding.
        if(item == null){
            return;
        }
        vh.backgroundView.setImageResource(item.getImageRes());
        vh.activeIcon.setVisibility(item.isActive() ? View.VISIBLE : View.GONE);
        vh.backgroundView.setOnClickListener(listener);
        vh.nameView.setOnClickListener(listener);
        vh.activeIcon.setOnClickListener(listener);
        vh.nameView.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Receives the adapter position of the tapped cell.
     */
    public interface OnClickItemFkScreen {
        void onClick(int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundView;
        public TextView nameView;
        public ImageView activeIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.iv_background);
            nameView = itemView.findViewById(R.id.tv_name);
            activeIcon = itemView.findViewById(R.id.iv_active);
        }
    }
}

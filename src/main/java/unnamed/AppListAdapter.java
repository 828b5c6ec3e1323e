/*
 * Shows a list of app icon items in a RecyclerView, inflating one row layout per holder and
 * binding each row's icon, label and selected marker. The items list is set from outside; while it
 * is null the list counts as empty and binding does nothing. A click on a row's background goes to
 * an AppItemClickHandler built from this adapter and the row's position at bind time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<AppIconItem> items;
    public ItemClickListener itemClickListener;

    public AppListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView asks to bind nothing.
        if (this.items == null) return 0;
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AppViewHolder viewHolder = (AppViewHolder) holder;
        // Guards binding when items was cleared after the count was taken.
        if (this.items == null)
            return;
        AppIconItem item = this.items.get(position);
        viewHolder.bindData(item);

        // handle on item click listener
        AppItemClickHandler clickHandler = new AppItemClickHandler(this, position);
        // The click handler is attached only when the background, icon and name views were all
        // found in the row; otherwise the row stays unclickable.
        if (viewHolder.background != null && viewHolder.icon != null && viewHolder.nameView != null) {
            viewHolder.background.setOnClickListener(clickHandler);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view_item = inflater.inflate(R.layout.dw, parent, false);
        return new AppViewHolder(view_item);
    }

    // region class Item ViewHolder
    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup background; // click item
        public ImageView icon;
        public ImageView selectedIcon;
        public TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.cl_background_item);
            icon =  itemView.findViewById(R.id.iv_icon_app);
            selectedIcon =  itemView.findViewById(R.id.iv_icon_selected);
            nameView =  itemView.findViewById(R.id.tv_app_name);
        }
        public void bindData(AppIconItem item){
            if(item != null) {
                icon.setImageResource(item.iconResId);
                // An item named "Applock" is labelled "Default"; every other name is shown as is.
                if (item.name.equals("Applock")) {
                    nameView.setText("Default");
                } else {
                    nameView.setText(item.name);
                }
                if (item.isActive) {
                    selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so an inactive marker takes no space in the row.
                    selectedIcon.setVisibility(View.GONE);
                }
            }
        }
    }
    // endregion

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}

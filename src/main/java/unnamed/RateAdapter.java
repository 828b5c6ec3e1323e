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

/**
 * The rating sheet's row of stars. A tapped star goes to itemClickListener by position; the
 * chosen star shows its hint.
 */
public class RateAdapter extends RecyclerView.Adapter<RateAdapter.StarHolder> {
    public final LayoutInflater inflater;
    public final List<RateItem> items;
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public RateAdapter(Context context, List<RateItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarHolder(inflater.inflate(R.layout.item_rate_star, parent, false));
    }

    @Override
    public void onBindViewHolder(StarHolder holder, int position) {
        RateItem item = items.get(position);
        holder.ivStar.setImageResource(item.drawable);
        holder.tvHint.setText(item.hint);
        holder.tvHint.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public static class StarHolder extends RecyclerView.ViewHolder {
        public final ImageView ivStar;
        public final TextView tvHint;

        public StarHolder(View itemView) {
            super(itemView);
            ivStar = itemView.findViewById(R.id.iv_star);
            tvHint = itemView.findViewById(R.id.tv_star_hint);
        }
    }
}

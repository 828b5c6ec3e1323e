package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.List;

/**
 * The rows of the boost result (layout item_result_feature): icon, title, subtitle and a button.
 * A row of one of the app's features goes to the listener; the row without one, the block-ads
 * upsell, opens the premium screen.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.Holder> {

    public interface OnFeatureClickListener {
        void onFeatureClicked(EntryHeader feature);
    }

    public final List<EntryHeader> features;
    public final OnFeatureClickListener listener;

    public FeatureAdapter(List<EntryHeader> features, OnFeatureClickListener listener, RecyclerView recyclerView) {
        this.features = features;
        this.listener = listener;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EntryHeader feature = features.get(position);
        holder.icon.setImageResource(feature.icon);
        holder.title.setText(feature.title);
        holder.subtitle.setText(feature.subtitle);
        holder.cta.setText(feature.cta);
        holder.itemView.setOnClickListener(v -> {
            if (feature.owner == null) {
                Preconditions2.showPremiumScreen(v.getContext());
            } else {
                listener.onFeatureClicked(feature);
            }
        });
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;
        public final TextView cta;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_feature_icon);
            title = itemView.findViewById(R.id.tv_feature_title);
            subtitle = itemView.findViewById(R.id.tv_feature_subtitle);
            cta = itemView.findViewById(R.id.tv_feature_cta);
        }
    }
}

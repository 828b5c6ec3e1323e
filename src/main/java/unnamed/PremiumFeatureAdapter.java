package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import app.main.iap.model.PremiumFeature;

/**
 * The features premium unlocks, one row each (icon, title, description), as listed on the premium
 * screen.
 */
public final class PremiumFeatureAdapter extends RecyclerView.Adapter<PremiumFeatureAdapter.FeatureViewHolder> {
    public final Context context;
    public final List<PremiumFeature> features = new ArrayList<>();

    public PremiumFeatureAdapter(Context context) {
        this.context = context;
        addFeature(R.string.premium_feature_no_ads_title, R.string.premium_feature_no_ads_desc);
        addFeature(R.string.premium_feature_vault_title, R.string.premium_feature_vault_desc);
        addFeature(R.string.premium_feature_intruder_title, R.string.premium_feature_intruder_desc);
        addFeature(R.string.premium_feature_password_title, R.string.premium_feature_password_desc);
        addFeature(R.string.premium_feature_recover_title, R.string.premium_feature_recover_desc);
    }

    private void addFeature(int titleRes, int descRes) {
        PremiumFeature feature = new PremiumFeature();
        feature.bannerRes = R.drawable.ic_premium_feature;
        feature.title = context.getString(titleRes);
        feature.desc = context.getString(descRes);
        features.add(feature);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_premium_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        PremiumFeature feature = features.get(position);
        holder.icon.setImageResource(feature.bannerRes);
        holder.title.setText(feature.title);
        holder.desc.setText(feature.desc);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView desc;

        public FeatureViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_feature_icon);
            title = view.findViewById(R.id.tv_feature_title);
            desc = view.findViewById(R.id.tv_feature_desc);
        }
    }
}

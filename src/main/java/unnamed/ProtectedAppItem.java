package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import topapp.messageprotected.models.AppInfoMesageSecurity;

/**
 * An app row of the message settings list, in the section of its header, checked while its
 * messages are hidden. Tapping the row flips the flag (the screen handles the click).
 */
public class ProtectedAppItem extends AbstractSectionableItem<ProtectedAppItem.Holder, SectionHeader> {
    /** The app this row shows. */
    public final AppInfoMesageSecurity B;

    public ProtectedAppItem(SectionHeader header, AppInfoMesageSecurity app) {
        super(header);
        this.B = app;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_message;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.icon.setImageDrawable(B.getAppIcon());
        holder.name.setText(B.getAppName());
        holder.checkBox.setChecked(B.isProtected());
        holder.space.setVisibility(View.GONE);
    }

    public static class Holder extends FlexibleViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final AppCompatCheckBox checkBox;
        public final View space;

        public Holder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            icon = view.findViewById(R.id.iv_appsIcon);
            name = view.findViewById(R.id.tv_appName);
            checkBox = view.findViewById(R.id.cb);
            // The row click flips the flag; the box only shows it.
            checkBox.setClickable(false);
            space = view.findViewById(R.id.view_space);
        }
    }
}

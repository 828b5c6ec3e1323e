package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * One messenger app's row in the message list (icon, name, message count), in the section of its
 * header; its sub items are that app's MessageItems, shown from the start. Swiping it away drops
 * the app's messages.
 */
public class AppMessageGroup extends AbstractExpandableItem<AppMessageGroup.Holder, MessageItem>
        implements ISectionable<AppMessageGroup.Holder, SectionHeader> {
    public final String packageName;
    public final boolean seen;
    public SectionHeader header;
    public String appName;
    public Drawable appIcon;

    public AppMessageGroup(Context context, String packageName, boolean seen) {
        this.packageName = packageName;
        this.seen = seen;
        setExpanded(true);
        setSwipeable(true);
        PackageManager pm = context.getPackageManager();
        try {
            appName = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            appIcon = pm.getApplicationIcon(packageName);
        } catch (Exception e) {
            appName = packageName;
        }
    }

    @Override
    public SectionHeader getHeader() {
        return header;
    }

    @Override
    public void setHeader(SectionHeader header) {
        this.header = header;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_message_group;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        // Removed messages stay in the sub items, hidden, so only the shown ones are counted.
        int count = 0;
        if (hasSubItems()) {
            for (MessageItem item : getSubItems()) {
                if (!item.isHidden()) {
                    count++;
                }
            }
        }
        holder.iconView.setImageDrawable(appIcon);
        holder.titleView.setText(appName);
        holder.countView.setText(String.valueOf(count));
        holder.getContentView().setAlpha(seen ? 0.6f : 1f);
    }

    public static class Holder extends ExpandableViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView countView;

        public Holder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_title);
            countView = view.findViewById(R.id.tv_count);
        }
    }
}

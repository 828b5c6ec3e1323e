package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * Section title row ("New messages", "Apps hidden", ...). Its rows are its sub items, shown below
 * it from the start. A section of already seen items shows its title dimmed.
 */
public class SectionHeader extends AbstractExpandableHeaderItem<SectionHeader.Holder, ISectionable> {
    public final String title;
    public final boolean seen;

    public SectionHeader(String title) {
        this(title, false);
    }

    public SectionHeader(String title, boolean seen) {
        this.title = title;
        this.seen = seen;
        setExpanded(true);
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_message_header;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.titleView.setText(title);
        holder.titleView.setAlpha(seen ? 0.6f : 1f);
    }

    public static class Holder extends ExpandableViewHolder {
        public final TextView titleView;

        public Holder(View view, FlexibleAdapter adapter) {
            // A sticky header holder, as the screens turn sticky headers on.
            super(view, adapter, true);
            titleView = view.findViewById(R.id.tv_title);
        }
    }
}

package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * One captured message under its app's group: title, text and when it arrived.
 */
public class MessageItem extends AbstractFlexibleItem<MessageItem.Holder> {
    public final Context context;
    public final AppMessageGroup appGroup;
    public final MessageInfo info;

    public MessageItem(Context context, AppMessageGroup appGroup, MessageInfo info) {
        this.context = context;
        this.appGroup = appGroup;
        this.info = info;
        setSwipeable(true);
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_message;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.titleView.setText(info.title);
        holder.contentView.setText(info.content);
        holder.timeView.setText(DateUtils.getRelativeTimeSpanString(info.postTime));
    }

    public static class Holder extends FlexibleViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final TextView timeView;

        public Holder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            titleView = view.findViewById(R.id.tv_title);
            contentView = view.findViewById(R.id.tv_content);
            timeView = view.findViewById(R.id.tv_time);
        }
    }
}

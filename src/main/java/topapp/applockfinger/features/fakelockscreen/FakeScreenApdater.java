/*
 * A RecyclerView adapter that shows each FakeScreenType as a cell with a background image, a name
 * and an active marker. Each bind makes a FakeScreenItemClickListener for that position and
 * attaches it to all three views, so a tap on any of them reaches the same handler. The owning
 * activity sets clickListener and assigns screenTypes directly before calling
 * notifyDataSetChanged. A null list shows no cells.
 */
package topapp.applockfinger.features.fakelockscreen;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import topapp.applockfinger.models.FakeScreenType;

import unnamed.FakeScreenItemClickListener;

public class FakeScreenApdater extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<FakeScreenType> screenTypes;
    public OnClickItemFakeScreen clickListener;

    public FakeScreenApdater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FakeScreenApdater.FakeScreenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fake_lock_screeen, parent, false);

        return new FakeScreenApdater.FakeScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nothing is bound while no list has been assigned.
        if (screenTypes != null) {
            FakeScreenType screen = screenTypes.get(position);
            // A new listener is made on each bind, so a recycled holder always carries its current
            // position.
            FakeScreenItemClickListener onClickListener = new FakeScreenItemClickListener(this, position);

            ((FakeScreenViewHolder) holder).bindView(screen, onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid starts out empty.
        return screenTypes == null ? 0 : screenTypes.size();
    }

    public interface OnClickItemFakeScreen {
        void onClick(int position);
    }

    public class FakeScreenViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;

        public ImageView activeIcon;

        public TextView nameText;

        public FakeScreenViewHolder(View view) {
            super(view);
            backgroundImage = (ImageView) view.findViewById(R.id.iv_background);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            activeIcon = (ImageView) view.findViewById(R.id.iv_active);
        }

        public void bindView(FakeScreenType screen, FakeScreenItemClickListener clickListener) {
            if (screen == null) return;
            backgroundImage.setImageResource(screen.getImageRes());
            // The marker is shown only for active screens. Inactive ones use GONE, so the marker
            // takes no space.
            activeIcon.setVisibility(screen.isActive() ? View.VISIBLE : View.GONE);

            backgroundImage.setOnClickListener(clickListener);
            nameText.setOnClickListener(clickListener);
            activeIcon.setOnClickListener(clickListener);
            nameText.setText(screen.getName());
        }
    }
}

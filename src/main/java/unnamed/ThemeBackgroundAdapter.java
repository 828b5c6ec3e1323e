/*
 * RecyclerView adapter for a grid or strip of background items, where null entries become
 * placeholder rows (view type 2) and non-null ones become background rows (type 1).
 * onCreateViewHolder sizes background rows from the screen size and the column count.
 * onBindViewHolder picks the image source by displayMode and derives each badge from the item's
 * rowId, selected flag, isNew flag and whether the file at getDisplayName exists. The selected
 * check compares rowId with the background id stored in Prefs. Taps are passed to a
 * BackgroundItemClickListener built from this adapter and the bound position.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.RotationLoading;

public class ThemeBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<BackgroundItemModel> items;
    public OnSelectionListener listener;
    /** Told the position of a tapped row: in the Theme tab and the store. */
    public OnSelectionListener onBackgroundSelectListener;
    /** Told the position of a tapped row: in the wallpaper manager. */
    public OnSelectionListener onItemListener;
    public int displayMode;
    public int columns;

    public ThemeBackgroundAdapter(Context context, List<BackgroundItemModel> items, int columns, int displayMode) {
        this.context = context;
        // Keeps the caller's list by reference, unlike setItems.
        this.items = items;
        this.displayMode = displayMode;
        this.columns = columns;
    }

    public void setItems(List<BackgroundItemModel> items) {
        // Copies the list so later edits by the caller do not show until setItems is called again,
        // and then rebinds every row.
        this.items = new ArrayList<BackgroundItemModel>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a placeholder row; these values must match the branches in
        // onCreateViewHolder.
        return items.get(position) == null ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        if (holder instanceof BackgroundViewHolder) {
            BackgroundViewHolder itemHolder = (BackgroundViewHolder) holder;

            BackgroundItemModel item = items.get(position);
            // In mode 2, rowId -1 shows the bundled drawable and other rows load from the
            // getDisplayName path. In mode 1 previewUrl is loaded. Any other mode leaves the image
            // as recycled.
            if (displayMode == 2) {
                if (item.rowId == -1) {
                    itemHolder.previewView.setImageResource(R.drawable.wa);
                } else {
                    Glide.with(context).load(item.getDisplayName(context))
                            .apply(RequestOptions.placeholderOf(R.drawable.wa))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(itemHolder.previewView);
                }
            } else if (displayMode == 1) {
                Glide.with(context).load(item.previewUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.wa))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(itemHolder.previewView);
            }

            // Only in the two-column layout is the check mark updated; with any other column count
            // it keeps whatever state the recycled view had.
            if (columns == 2) {
                itemHolder.selectedIcon.setVisibility(Prefs.getInstance(context)
                        .getThemeBackgroundId() == item.rowId ? View.VISIBLE : View.GONE);
            }


            // Row ids above 10000 carry the video label.
            itemHolder.videoLabel.setVisibility(item.rowId > 10000 ? View.VISIBLE : View.GONE);

            boolean selected = item.selected;
            String imagePath = item.getDisplayName(context);
            // Checks the file system on each bind; the result drives the downloaded, download and
            // new badges below.
            boolean fileExists = new File(imagePath).exists();

            itemHolder.loadingView.setVisibility(
                    (displayMode == 1 && selected)
                    ? View.VISIBLE : View.GONE);

            // The spinner grows from scale 0 to 1 over 300 ms and starts rotating; every other row
            // runs the 1-to-0 shrink on each bind, even when it is already hidden.
            if (itemHolder.loadingView.getVisibility() == View.VISIBLE) {
                // Animate the scaling of the loading view from 0 to 1 with ObjectAnimator animators
                ObjectAnimator scalingUpAnimator_X = ObjectAnimator.ofFloat(itemHolder.loadingView,
                        "scaleX", 0, 1);
                ObjectAnimator scalingUpAnimator_Y = ObjectAnimator.ofFloat(itemHolder.loadingView,
                        "scaleY", 0, 1);
                scalingUpAnimator_X.setDuration(300);   // milliseconds
                scalingUpAnimator_X.setInterpolator(new LinearInterpolator());
                scalingUpAnimator_Y.setDuration(300);   // milliseconds
                scalingUpAnimator_Y.setInterpolator(new LinearInterpolator());

                AnimatorSet s = new AnimatorSet();
                s.playTogether(scalingUpAnimator_X, scalingUpAnimator_Y);
                s.start();
                itemHolder.loadingView.rotating = true;
                itemHolder.loadingView.invalidate();
            } else {

                // Animate the scaling of the loading view from 1 to 0 with ObjectAnimator animators
                ObjectAnimator scalingDownAnimator_X = ObjectAnimator.ofFloat(itemHolder.loadingView,
                        "scaleX", 1F, 0F);
                ObjectAnimator scalingDownAnimator_Y = ObjectAnimator.ofFloat(itemHolder.loadingView,
                        "scaleY", 1F, 0F);
                scalingDownAnimator_X.setDuration(300);   // milliseconds
                scalingDownAnimator_X.setInterpolator(new LinearInterpolator());
                scalingDownAnimator_Y.setDuration(300);   // milliseconds
                scalingDownAnimator_Y.setInterpolator(new LinearInterpolator());

                AnimatorSet s = new AnimatorSet();
                s.playTogether(scalingDownAnimator_X, scalingDownAnimator_Y);
                s.addListener(new WeakAnimatorListenerAdapter(itemHolder.loadingView));
                s.start();
                itemHolder.loadingView.invalidate();
            }

            // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift as
            // downloads finish.
            itemHolder.downloadedLabel.setVisibility(
                    (fileExists && displayMode == 1 && !selected) ? View.VISIBLE : View.INVISIBLE);
            itemHolder.downloadedContainer.setVisibility(
                    (fileExists && displayMode == 1 && !selected) ? View.VISIBLE : View.INVISIBLE);

            // Order matters: a downloaded, unselected item hides the icon first, then built-in
            // items (rowId -1), then mode 2. The icon shows only when none of these hold.
            if (fileExists && !selected) {
                itemHolder.downloadIcon.setVisibility(View.GONE);
            } else if (item.rowId == -1) {
                itemHolder.downloadIcon.setVisibility(View.GONE);
            } else if (displayMode == 2) {
                itemHolder.downloadIcon.setVisibility(View.GONE);
            } else {
                itemHolder.downloadIcon.setVisibility(View.VISIBLE);
            }

            // The new badge shows only for a new item whose file is not yet present.
            itemHolder.newLabel.setVisibility(!item.isNew || fileExists ? View.GONE : View.VISIBLE);

            // The position is captured at bind time and goes to the listener together with this
            // adapter.
            itemHolder.itemView.setOnClickListener(new BackgroundItemClickListener(this, position));
        } else if (holder instanceof PlaceholderViewHolder) {
            PlaceholderViewHolder itemHolder = (PlaceholderViewHolder) holder;

            BackgroundItemModel item = items.get(position);
            // Placeholder rows exist only for null entries, so this makes every bound placeholder
            // visible.
            if (item == null) {
                itemHolder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            View rowView = inflater.inflate(R.layout.du, parent, false);

            float screenHeight = AppUtils.getScreenHeight(context);
            float paddingValue = context.getResources().getDimension(R.dimen.dp64);
            // Row height is a fixed fraction of the screen: a 1920 px tall screen gives 533 px.
            int finalHeight = (int) (screenHeight / 3.6f);

            // Get the RecyclerView item layout params
            ViewGroup.LayoutParams layoutParams = rowView.getLayoutParams();
            // With one column the row width is a third of the screen minus the padding: 1080 px
            // wide with 168 px padding gives 304 px; otherwise the XML width stays.
            if (columns == 1) {
                // Set layout width to display three items
                int finalWidth = (int) ((AppUtils.getScreenWidth(context) - paddingValue) / 3f);
                layoutParams.width = (finalWidth);
            }

            layoutParams.height = finalHeight;

            // Set the layout params to the RecyclerView item
            rowView.setLayoutParams(layoutParams);
            return new BackgroundViewHolder(rowView);
        } else {
            View rowView = inflater.inflate(R.layout.eq, parent, false);

            return new PlaceholderViewHolder(rowView);
        }
    }


    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewView;
        public ImageView selectedIcon;
        public ImageView downloadIcon;
        public TextView newLabel;
        public TextView videoLabel;
        public TextView downloadedLabel;
        public LinearLayout downloadedContainer;
        public RotationLoading loadingView;

        public BackgroundViewHolder(View view) {
            super(view);

            previewView = view.findViewById(R.id.iv_theme_preview);
            // Clips the preview image to the view's outline, as given by its background.
            previewView.setClipToOutline(true);
            selectedIcon = view.findViewById(R.id.iv_selected);
            downloadIcon = view.findViewById(R.id.iv_download);
            newLabel = view.findViewById(R.id.tv_lable_new);
            loadingView = view.findViewById(R.id.pb_loading_view);
            downloadedLabel = view.findViewById(R.id.tv_donwloaded_item);
            videoLabel = view.findViewById(R.id.tv_lable_video);
            downloadedContainer = view.findViewById(R.id.ll_theme_downloaded_container);
        }
    }

    public interface OnSelectionListener {
        /**
         * Receives an int and a selection flag; neither is called from this adapter.
         */
        void onSelectionChanged(int id, boolean selected);
    }
}

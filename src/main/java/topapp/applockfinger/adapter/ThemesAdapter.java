/*
 * Fills a list of theme preview cells from the values of ThemeServer.themes, read once in the
 * constructor. Each cell and its preview are sized to the width and height passed in. Badges come
 * from ThemeManager's current theme and from PackageManager lookups: a selected mark, a download
 * mark for uninstalled package themes, and a VIP or new mark. getItem returns null and getItemId
 * returns 0, so clicks reach OnClickItemTheme only as a position into themes.
 */
package topapp.applockfinger.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import topapp.applockfinger.ThemeActivityAppLock;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.features.theme.ThemeServer;

import unnamed.ImageOptions;
import unnamed.ImageLoader;

public class ThemesAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public final PackageManager packageManager;
    public Context context;
    public List<Theme> themes = new ArrayList<>();
    public int itemHeight;
    public int itemWidth;
    public OnClickItemTheme listener;

    public ThemesAdapter(ThemeActivityAppLock activity, int width, int height) {
        context = activity;
        // The list order is whatever order the returned map gives its values, and positions passed
        // to the listener index into this list.
        themes.addAll(ThemeServer.themes(activity).values());
        packageManager = context.getPackageManager();
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Theme theme = themes.get(position);
        ViewHolder holder;
        View view;
        // A convertView is reused only when it carries a holder tag. The cell size is set only on
        // first inflation, while the preview size is set again on every bind.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            // Passing the parent with attach false gives the inflated view layout params from the
            // parent, so getLayoutParams below is not null.
            view = LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = itemHeight;
            params.width = itemWidth;
            view.setLayoutParams(params);
        }
        ViewGroup.LayoutParams params = holder.previewView.getLayoutParams();
        params.height = itemHeight;
        params.width = itemWidth;
        holder.previewView.setLayoutParams(params);

        ImageLoader.forContext(context)
                .load(theme.getPreviewUrl())
                .apply(ImageOptions.forDrawable(R.drawable.theme_preview))
                .into(holder.previewView);

        // Compared on every bind, so the mark moves only when the list redraws after ThemeManager
        // changes.
        if (ThemeManager.instance().getTheme().getId() == theme.getId()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }

        // Only resType 2000 themes depend on another package; NameNotFoundException leaves info
        // null and shows the download badge.
        if (theme.getResType() == 2000) {
            String pkg = theme.getPackageName();
            PackageInfo info = null;
            try {
                info = packageManager.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            if (info == null) {
                holder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.downloadIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
        }

        // Locked wins over new. A new theme's badge disappears once its package is installed, and
        // this lookup runs whatever the resType.
        if (theme.isLocked()) {
            holder.newIcon.setImageResource(R.drawable.item_vip);
            holder.newIcon.setVisibility(View.VISIBLE);
        } else if (theme.isNew()) {
            String pkg = theme.getPackageName();
            PackageInfo info = null;
            try {
                info = packageManager.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            if (info != null) { // if installed app
                holder.newIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.newIcon.setImageResource(R.drawable.item_new);
                holder.newIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.newIcon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position goes straight to the listener; with no listener set the click does nothing.
        if (listener != null) {
            listener.onClickTheme(position);
        }
    }

    public interface OnClickItemTheme {
        void onClickTheme(int position);
    }

    public static class ViewHolder {

        public ImageView previewView;
        public ImageView selectedIcon;
        public ImageView downloadIcon;
        public ImageView newIcon;

        public ViewHolder(View view) {
            previewView = (ImageView) view.findViewById(R.id.iv_theme_preview);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
            downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
            newIcon = (ImageView) view.findViewById(R.id.iv_new);
        }
    }
}

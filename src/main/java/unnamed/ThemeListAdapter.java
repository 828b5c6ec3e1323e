/*
 * Fills a list or grid with theme cells built from its own copy of the given list. getView
 * inflates a cell, or reuses one whose ThemeViewHolder is stored in the view tag. It loads the
 * preview with Glide, marks the theme whose id matches ThemeManager's current theme, and sets the
 * download and badge icons from the theme's flags and from whether its package is installed.
 * Clicking a cell opens PreviewThemeActivity from the listener's fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.theme.PreviewThemeActivity;

import com.bumptech.glide.Glide;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.features.theme.ThemeManager;

public class ThemeListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public Context context;
    public ThemeClickListener clickListener;
    /**
     * Copy of the constructor's list; later changes to the caller's list do not show up here.
     */
    public List<Theme> themes = new ArrayList<>();

    public final PackageManager packageManager;

    public ThemeListAdapter(Context context, List<Theme> themeList) {
        this.context = context;
        this.themes.addAll(themeList);
        this.packageManager = this.context.getPackageManager();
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

        ThemeViewHolder holder;
        // A recycled view that has no tag is inflated again, so every view used below carries a
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ei, parent, false);

            holder = new ThemeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }

        Glide.with(context).load(theme.getPreviewUrl())
                .placeholder(R.drawable.wa)
                .into(holder.previewView);

        // The applied theme is read for every cell, so the selected mark moves only when the views
        // are redrawn.
        int selectId = ThemeManager.instance().getTheme().getId();
        if (selectId == theme.getId()) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);
        }

        // Themes with resource type 2000 show the download mark until getPackageInfo finds their
        // package installed; NameNotFoundException leaves packageInfo null, which counts as not
        // installed.
        if (theme.getResType() == 2000) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(theme.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            boolean isInstalled = packageInfo != null;

            if (!isInstalled) {
                holder.downloadView.setVisibility(View.VISIBLE);
            } else {
                holder.downloadView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.downloadView.setVisibility(View.INVISIBLE);
        }
        // Badge order: a locked theme shows the lock image. Otherwise, a new theme whose package
        // is not installed shows the new image and returns early. In every other case the badge is
        // hidden.
        if (theme.isLocked()) { // locked
            holder.newView.setImageResource(R.drawable.ro);
            holder.newView.setVisibility(View.VISIBLE);
        } else {
            if (theme.isNew()) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(theme.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                boolean isInstalled = packageInfo != null;

                if (!isInstalled) {
                    holder.newView.setImageResource(R.drawable.rn);
                    holder.newView.setVisibility(View.VISIBLE);
                    return convertView;
                }
            }
            holder.newView.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // clickListener only gates the click and must be a ThemeSelectListener, or the cast throws.
        // The preview receives the position and is started with request code 100.
        if (clickListener != null) {
            Fragment fragment = ((ThemeSelectListener) clickListener).fragment;
            Intent intent = new Intent(fragment.requireActivity(), PreviewThemeActivity.class);
            intent.putExtra("extra_theme_detail", position);
            fragment.requireActivity().overridePendingTransition(R.anim.a2, R.anim.a2);
            fragment.requireActivity().startActivityForResult(intent, 100);
        }
    }

    public interface ThemeClickListener {
    }

    public static class ThemeViewHolder {
        public ImageView previewView;
        public ImageView selectedView;
        public ImageView downloadView;
        public ImageView newView;

        /**
         * The casts expect the ei layout to provide these four ids as ImageViews.
         */
        public ThemeViewHolder(View view) {
            this.previewView = (ImageView) view.findViewById(R.id.iv_theme_preview);
            this.selectedView = (ImageView) view.findViewById(R.id.iv_selected);
            this.downloadView = (ImageView) view.findViewById(R.id.iv_download);
            this.newView = (ImageView) view.findViewById(R.id.iv_new);
        }
    }


}

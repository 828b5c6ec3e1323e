/*
 * Backs a checklist of apps whose protected flag the user toggles. It keeps allApps as the full
 * set and displayedApps as the rows shown, which resetToAllApps refills from allApps. Rows are
 * drawn from displayedApps. A click flips the flag on the displayed entry, copies it to the first
 * allApps entry with the same package name and records the package in protectedPackages. The
 * AddCheckProtectedAll listener receives true when the set's size reaches the app count and false
 * on any unprotect.
 */
package topapp.applockfinger.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import topapp.applockfinger.models.AppInfo;


public class AppsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public List<AppInfo> allApps = new ArrayList<>();
    public HashSet<String> protectedPackages = new HashSet<>();
    public Context context;
    public LayoutInflater inflater;
    public AddCheckProtectedAll protectedAllListener;
    public List<AppInfo> displayedApps = new ArrayList<>();

    public AppsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list counts as not all protected; otherwise the loop returns false at the
     * first unprotected entry and true only when every entry is protected.
     */
    public boolean isAllProtected() {
        boolean isAll = true;
        if (allApps == null || allApps.size() == 0) {
            return false;
        }
        for (AppInfo appInfo : allApps) {
            isAll &= appInfo.isProtected();
            if (!isAll) {
                return false;
            }
        }
        return isAll;
    }

    /**
     * Both lists use AppInfo's natural ordering; nothing happens when allApps is empty, even if
     * displayedApps still has entries.
     */
    public void sortAndRefresh() {
        if (allApps != null && allApps.size() > 0) {
            Collections.sort(allApps);
            Collections.sort(displayedApps);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears any narrowed view and refills it from allApps; the lists are sorted after copying, so
     * both end in the same order.
     */
    public void resetToAllApps() {
        if (displayedApps != null) {
            displayedApps.clear();
            displayedApps.addAll(allApps);
            Collections.sort(allApps);
            Collections.sort(displayedApps);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return displayedApps != null ? displayedApps.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position out of range is caught and logged, and null is returned instead of throwing.
        try {
            return displayedApps.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            // The holder is stored in the view's tag, so a recycled convertView reuses its
            // looked-up children instead of calling findViewById again.
            view = inflater.inflate(R.layout.item_apps, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        AppInfo appInfo = displayedApps.get(position);
        Drawable icon = appInfo.getAppIcon();
        if (icon != null) {
            try {
                holder.iconView.setImageDrawable(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing the image keeps a recycled row from showing the previous app's icon.
            holder.iconView.setImageDrawable(null);
        }

        // Only the entry with this package name shows the description line; every other row hides
        // it, so a recycled row does not keep the text.
        if (TextUtils.equals(appInfo.getPackageName(), "applocksecurity.recentapps")) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(context.getString(R.string.recomend_recent_apps_desc));
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        holder.nameView.setText(appInfo.getAppName());
        holder.checkBox.setChecked(appInfo.isProtected());
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo appInfo = displayedApps.get(position);
        boolean locked = !appInfo.isProtected();
        appInfo.setProtected(locked);
        if (locked) {
            protectedPackages.add(appInfo.getPackageName());
            // The check compares counts. With 5 apps, true is sent when the fifth distinct package
            // enters protectedPackages, and adding a package already in the set leaves the size
            // unchanged.
            if (protectedPackages.size() == allApps.size() && protectedAllListener != null) {
                protectedAllListener.onProtectedStatus(true);
            }
        } else {
            // False is sent on every unprotect, whether or not all apps were protected before the
            // click.
            protectedPackages.remove(appInfo.getPackageName());
            if (protectedAllListener != null) {
                protectedAllListener.onProtectedStatus(false);
            }
        }
        // The clicked row's checkbox is updated directly, without notifyDataSetChanged.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.checkBox.setChecked(locked);
        // The loop stops at the first allApps entry with a matching package name, so any later
        // duplicate keeps its old flag.
        for (AppInfo app : allApps) {
            if (app.getPackageName().equals(appInfo.getPackageName())) {
                app.setProtected(locked);
                break;
            }
        }
    }

    public interface AddCheckProtectedAll {
        void onProtectedStatus(boolean protectedAll);
    }

    public static class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView descView;
        public AppCompatCheckBox checkBox;

        public ViewHolder(View convertView) {
            iconView = (ImageView) convertView.findViewById(R.id.iv_appsIcon);
            nameView = (TextView) convertView.findViewById(R.id.tv_appName);
            descView = (TextView) convertView.findViewById(R.id.tv_appDesc);
            checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.sc);
        }
    }

}

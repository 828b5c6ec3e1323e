/*
 * Lists apps in a RecyclerView, each row showing an icon, a name, an optional type label and a
 * checkbox that is ticked when the app's package is in protectedPackages. items holds the full
 * list and visibleItems holds the rows actually drawn. getItemCount and binding read only
 * visibleItems, so callers fill items and then call showAllItems or sortAndNotify to refresh the
 * screen. A tap on a row goes to ProtectToggleListener, which is given the adapter, the bound
 * position and the holder.
 */
package securitylock.fingerlock.adapter;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import securitylock.fingerlock.models.AppInfo;

import unnamed.ProtectToggleListener;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {
  public interface AddCheckProtectedAll {
    void onProtectedStatus(boolean isProtected);
  }

  public List<AppInfo> items = new ArrayList<>();
  public List<AppInfo> visibleItems = new ArrayList<>();
  public HashSet<String> protectedPackages = new HashSet<>();
  public AddCheckProtectedAll checkProtectedAllListener;
  public LayoutInflater inflater;

  public AppsAdapter(Context ctx) {
    inflater = LayoutInflater.from(ctx);
  }

  /**
   * Sorts both lists by AppInfo's natural ordering and redraws. It does nothing when items is null
   * or empty, even if visibleItems still has entries.
   */
  public void sortAndNotify() {
    if (items != null && items.size() > 0) {
      Collections.sort(items);
      Collections.sort(visibleItems);
      notifyDataSetChanged();
    }
  }

  /**
   * Reads each AppInfo's own protected flag rather than protectedPackages. A null or empty list
   * counts as not all protected.
   */
  public boolean isAllProtected() {
    if (items == null || items.size() == 0) return false;
    for (AppInfo appInfo : items) {
      if (!appInfo.isProtected()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Replaces visibleItems with every entry of items, for example after a filter, then sorts both
   * lists and redraws. It is skipped only when visibleItems is null.
   */
  public void showAllItems() {
    if (visibleItems != null) {
      visibleItems.clear();
      visibleItems.addAll(items);
      Collections.sort(items);
      Collections.sort(visibleItems);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    return visibleItems == null ? 0 : visibleItems.size();
  }

  @Override
  public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.item_apps, parent, false);
    return new AppViewHolder(v);
  }

  @Override
  public void onBindViewHolder(AppViewHolder holder, int position) {
    AppInfo app = visibleItems.get(position);
    try {
      holder.iconView.setImageDrawable(app.getAppIcon());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(app.getAppType())) {
      holder.descView.setVisibility(View.GONE);
    } else {
      holder.descView.setVisibility(View.VISIBLE);
      holder.descView.setText(app.getAppType());
    }
    visibleItems.size();
    holder.spaceBottomView.setVisibility(View.GONE);
    holder.nameView.setText(app.getAppName());
    // The checked state comes from the package set, not from the AppInfo, so it reflects
    // protectedPackages at bind time.
    holder.checkBox.setChecked(protectedPackages.contains(app.getPackageName()));
    holder.indicatorView.setVisibility(View.VISIBLE);
    // The listener captures the position at bind time, and each bind installs a fresh listener
    // that replaces the previous one.
    holder.itemLayout.setOnClickListener(new ProtectToggleListener(this, position, holder));
  }

  public static class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    public AppCompatCheckBox checkBox;
    public View indicatorView;
    public View spaceBottomView;
    public ViewGroup itemLayout;

    public AppViewHolder(View itemView) {
      super(itemView);
      iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
      nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
      descView = (TextView) itemView.findViewById(R.id.tv_app_desc);
      checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_item_check);
      indicatorView = itemView.findViewById(R.id.view_indicator);
      spaceBottomView = itemView.findViewById(R.id.view_space_bot);
      itemLayout = (ViewGroup) itemView.findViewById(R.id.rl_view_item);
    }
  }
}

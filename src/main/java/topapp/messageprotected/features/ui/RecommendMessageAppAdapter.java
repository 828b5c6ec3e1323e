/*
 * List adapter for a ListView of apps, where each row shows an icon, a name and a checkbox bound
 * to the app's protected flag. The owner fills the public apps list. A row click received through
 * onItemClick flips that app's flag, redraws every row and reports the new count of protected apps
 * to selectionListener.
 */
package topapp.messageprotected.features.ui;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.List;

import topapp.messageprotected.models.AppInfoMesageSecurity;


public class RecommendMessageAppAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public Context context;
    public final LayoutInflater inflater;
    /**
     * This is null until the owner assigns it; getCount treats null as empty.
     */
    public List<AppInfoMesageSecurity> apps;


    /**
     * Optional. It is told the protected count after every toggle.
     */
    public OnSelectionCountListener selectionListener;

    public interface OnSelectionCountListener {
        void onSelectionCountChanged(int count);
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView name;
        public AppCompatCheckBox checkBox;
        public View space;

        public ViewHolder(View layout) {
            this.icon = (ImageView) layout.findViewById(R.id.iv_appsIcon);
            this.name = (TextView) layout.findViewById(R.id.tv_appName);
            this.checkBox = (AppCompatCheckBox) layout.findViewById(R.id.cb);
            this.space = layout.findViewById(R.id.view_space);
        }
    }

    public RecommendMessageAppAdapter(Context con) {
        this.context = con;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.apps == null ? 0 : this.apps.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position, not the app object.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfoMesageSecurity app = (AppInfoMesageSecurity) this.apps.get(position);
        // Rows are reused. A new view is inflated and given a ViewHolder only when convertView is
        // null, and every field is rebound below so a recycled row shows no stale data.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_recommend_message, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.icon.setImageDrawable(app.getAppIcon());
        holder.name.setText(app.getAppName());
        holder.checkBox.setChecked(app.isProtected());
        // The spacer shows only under the last row. With 5 apps, position 4 gets 0 (visible), and
        // positions 0 to 3 get GONE.
        holder.space.setVisibility(this.apps.size() + -1 == position ? 0 : View.GONE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the index into apps, so position 3 toggles
        // apps.get(2). The list is expected to have one row before the first app.
        AppInfoMesageSecurity app = apps.get(position - 1);
        boolean toggled = !app.isProtected();
        app.setProtected(toggled);
        // Redraws every checkbox from the updated flags before the count is reported.
        RecommendMessageAppAdapter.this.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(getProtectedCount());
        }
    }

    /**
     * Counts the apps whose flag is set, and returns 0 for a null or empty list.
     */
    public final int getProtectedCount() {
        int count = 0;
        if (apps == null || apps.size() == 0) {
            return 0;
        }
        for (AppInfoMesageSecurity app : apps) {
            if (app.isProtected()) {
                count++;
            }
        }
        return count;
    }

}

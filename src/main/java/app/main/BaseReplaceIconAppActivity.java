package app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.dialogs.ReplaceIconDialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppIconItem;
import unnamed.BaseActivity2;
import unnamed.ReplaceIconListener;

/**
 * Lets the user disguise the app: a grid of launcher icons, each an activity-alias of the launcher
 * activity named {@code <package>.<name>}. Tapping one asks in ReplaceIconDialog, which then
 * disables the alias shown now and enables the chosen one.
 */
public class BaseReplaceIconAppActivity extends BaseActivity2 {

    /** The alias names, in grid order; "Applock" is the app's own icon. */
    public static final String[] ICON_NAMES = {"Applock", "Calculator", "Clock", "Weather", "Notes"};
    /** The icon of each alias, at the same index. */
    public static final int[] ICON_RES = {R.mipmap.ic_launcher, R.drawable.ic_alias_calculator,
            R.drawable.ic_alias_clock, R.drawable.ic_alias_weather, R.drawable.ic_alias_notes};
    /** The label of each alias, at the same index. */
    public static final int[] LABEL_RES = {R.string.app_name, R.string.alias_calculator,
            R.string.alias_clock, R.string.alias_weather, R.string.alias_notes};

    public List<AppIconItem> iconItems = new ArrayList<>();
    public ReplaceIconDialog replaceIconDialog;
    public String appPackageName;
    public IconAdapter iconAdapter;

    /** The full class name of the launcher alias with this name. */
    public static String getAliasClassName(Context context, String name) {
        return context.getPackageName() + "." + name;
    }

    @Override
    public int layout() {
        return R.layout.activity_replace_icon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.tools_fake_icon);
        appPackageName = getPackageName();
        replaceIconDialog = new ReplaceIconDialog(this, new ReplaceIconListener(this));
        iconAdapter = new IconAdapter();
        RecyclerView rvIcons = findViewById(R.id.rv_icons);
        rvIcons.setLayoutManager(new GridLayoutManager(this, 3));
        rvIcons.setAdapter(iconAdapter);
        initData();
    }

    /** Rebuilds the items, so the one shown now is marked, and redraws the grid. */
    public void initData() {
        iconItems.clear();
        for (int i = 0; i < ICON_NAMES.length; i++) {
            iconItems.add(new AppIconItem(ICON_NAMES[i], i));
        }
        iconAdapter.notifyDataSetChanged();
    }

    /** Asks before switching to the icon at this position. */
    public void onIconClicked(int position) {
        replaceIconDialog.selectedIndex = position;
        replaceIconDialog.show();
        replaceIconDialog.ivReplaceIcon.setImageResource(ICON_RES[position]);
    }

    public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {

        @Override
        public int getItemCount() {
            return iconItems.size();
        }

        @Override
        public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_replace_icon, parent, false));
        }

        @Override
        public void onBindViewHolder(IconHolder holder, int position) {
            AppIconItem item = iconItems.get(position);
            holder.ivIcon.setImageResource(ICON_RES[item.position]);
            holder.tvName.setText(LABEL_RES[item.position]);
            holder.ivActive.setVisibility(item.isActive ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> onIconClicked(holder.getAdapterPosition()));
        }

        public class IconHolder extends RecyclerView.ViewHolder {
            public final ImageView ivIcon;
            public final TextView tvName;
            public final ImageView ivActive;

            public IconHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvName = itemView.findViewById(R.id.tv_name);
                ivActive = itemView.findViewById(R.id.iv_active);
            }
        }
    }
}

package app.main;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.dialogs.ReplaceIconDialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppIconItem;
import unnamed.AppListAdapter;
import unnamed.BaseActivity2;
import unnamed.ReplaceIconListener;

/**
 * Lets the user disguise the app: a grid of launcher icons, each an activity-alias of the launcher
 * activity named {@code <package>.<name>}. Tapping one asks in ReplaceIconDialog, which then
 * disables the alias shown now and enables the chosen one.
 */
public class BaseReplaceIconAppActivity extends BaseActivity2 implements AppListAdapter.ItemClickListener {

    /** The alias names, in grid order; "Applock" is the app's own icon. */
    public static final String[] ICON_NAMES = {"Applock", "Calculator", "Clock", "Weather", "Notes"};
    /** The icon of each alias, at the same index. */
    public static final int[] ICON_RES = {R.mipmap.ic_launcher, R.drawable.ic_alias_calculator,
            R.drawable.ic_alias_clock, R.drawable.ic_alias_weather, R.drawable.ic_alias_notes};

    public List<AppIconItem> iconItems = new ArrayList<>();
    public ReplaceIconDialog replaceIconDialog;
    public String appPackageName;
    public AppListAdapter iconAdapter;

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
        iconAdapter = new AppListAdapter(this);
        iconAdapter.items = iconItems;
        iconAdapter.itemClickListener = this;
        RecyclerView rvIcons = findViewById(R.id.rv_icons);
        rvIcons.setLayoutManager(new GridLayoutManager(this, 3));
        rvIcons.setAdapter(iconAdapter);
        initData();
    }

    /** Rebuilds the items, so the one shown now is marked, and redraws the grid. */
    public void initData() {
        iconItems.clear();
        for (int i = 0; i < ICON_NAMES.length; i++) {
            AppIconItem item = new AppIconItem(ICON_NAMES[i], i);
            item.iconResId = ICON_RES[i];
            iconItems.add(item);
        }
        iconAdapter.notifyDataSetChanged();
    }

    /** Asks before switching to the icon at this position. */
    @Override
    public void onItemClick(int position) {
        replaceIconDialog.selectedIndex = position;
        replaceIconDialog.show();
        replaceIconDialog.ivReplaceIcon.setImageResource(ICON_RES[position]);
    }
}

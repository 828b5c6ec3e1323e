/*
 * Non-cancelable dialog asking whether to swap the app's launcher icon. Not now only dismisses.
 * Replace dismisses, reads selectedIndex from the host activity's replaceIconDialog and picks that
 * entry of the activity's iconItems. It disables the launcher alias recorded as showing, enables
 * the chosen icon's alias, saves the chosen name and reloads the activity's data. The listener,
 * cast to ReplaceIconListener, supplies the host activity.
 */
package app.main.dialogs;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.main.BaseReplaceIconAppActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.List;

import unnamed.AppIconItem;
import unnamed.AppPreferences;
import unnamed.ReminderDisplay;
import unnamed.ReplaceIconListener;

public class ReplaceIconDialog extends ReminderDisplay {
    @Override
    public boolean isCancelable() {
        return false;
    }

    public interface Listener {
    }

    @BindView(R.id.iv_replace_icon)
    public ImageView ivReplaceIcon;

    public Listener listener;
    /**
     * Index into the activity's iconItems, used when Replace is tapped. The value read is the one
     * on activity.replaceIconDialog, not necessarily this instance.
     */
    public int selectedIndex = 0;

    public ReplaceIconDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView() {
        try {
            View rootView = View.inflate(context, R.layout.d5, null);
            ButterKnife.bind(this, rootView);
            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDismissed() {
    }

    /**
     * Called by the binding's click handlers for both text views, and the clicked view's id picks
     * the branch.
     */
    @OnClick({R.id.tv_not_now, R.id.tv_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_now:
                dismiss();
                break;
            case R.id.tv_replace:
                // Dismissing first closes the dialog even when the listener, the icon list or the
                // activity's dialog is null.
                dismiss();
                if (listener != null) {
                    ReplaceIconListener replaceIconListener = (ReplaceIconListener) listener;
                    BaseReplaceIconAppActivity activity = replaceIconListener.activity;
                    List<AppIconItem> iconItems = activity.iconItems;
                    if (iconItems != null) {
                        ReplaceIconDialog dialog = activity.replaceIconDialog;
                        if (dialog != null) {
                            AppIconItem iconItem = iconItems.get(dialog.selectedIndex);
                            AppPreferences appPreferences = AppPreferences.instance;
                            // When nothing has been stored yet, the showing name defaults to
                            // "Applock" before it is mapped to an alias class name.
                            String showingAlias = BaseReplaceIconAppActivity.getAliasClassName(activity,
                                    appPreferences.store.getString("k_ic_launcher_showing", "Applock"));
                            String newAlias = BaseReplaceIconAppActivity.getAliasClassName(activity, iconItem.name);
                            // Disable the launcher alias currently shown and enable the chosen one
                            activity.getPackageManager()
                                    .setComponentEnabledSetting(new ComponentName(activity.appPackageName, showingAlias), 2, 1);
                            // Disabling before enabling matters when the chosen icon is already
                            // showing: both names map to the same alias, so it ends up enabled.
                            activity.getPackageManager()
                                    .setComponentEnabledSetting(new ComponentName(activity.appPackageName, newAlias), 1, 1);
                            // The icon name, not the alias class, is saved, so the next swap can
                            // derive which alias to disable.
                            appPreferences.store.putString("k_ic_launcher_showing", iconItem.name);
                            // Data is reloaded only once the activity has created its icon
                            // adapter.
                            if (activity.iconAdapter != null) {
                                activity.initData();
                            }
                        }
                    }
                }
                break;
        }
    }
}

/*
 * Connects ThemeActivity to its layout and wires up its click handlers, in the style of
 * ButterKnife's Unbinder. The constructor looks up each required view by id and stores a typed
 * reference on the activity. It also keeps its own reference to every clickable view so that
 * unbind can detach the listener later. The handlers call into the activity for the two custom
 * wallpaper slots, the default wallpaper, the theme store, the Wi-Fi picker, the back button and a
 * delete-mode toggle. Slots 1 and 2 run the same logic, with the position passed as 1 or 2. unbind
 * must run after a completed constructor and works only once; a second call throws.
 */
package app.theme;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;

public class ThemeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * released, and that is how a repeated unbind is detected.
     */
    public ThemeActivity target;
    /**
     * Each view* field holds the clickable view itself, including views with no field on the
     * activity such as the back button, so unbind can remove its listener.
     */
    public View viewMoreItem1Preview;
    public View viewRemoveMoreItem1;
    public View viewMoreItem2Preview;
    public View viewRemoveMoreItem2;
    public View viewDefaultItemPreview;
    public View viewViewAllStoreTheme;
    public View viewCheckConnect;
    public View viewBack;
    public View viewViewAllLocalTheme;
    public View viewDeleteTheme;

    /**
     * Every id looked up below must exist under view. Utils.findRequiredView throws if an id is
     * missing, and castView throws if the view is not of the given class. The description strings
     * name the field and method in those errors.
     */
    public ThemeActivity_ViewBinding(final ThemeActivity themeActivity, View view) {
        this.target = themeActivity;
        themeActivity.rvStoreTheme = Utils.findRequiredViewAsType(view, R.id.rv_store_theme, "field 'rvStoreTheme'", GravitySnapRecyclerView.class);
        View requiredView = Utils.findRequiredView(view, R.id.iv_more_item_1_preview, "field 'ivMoreItem1Preview' and method 'onClickMoreItem1'");
        themeActivity.ivMoreItem1Preview = Utils.castView(requiredView, R.id.iv_more_item_1_preview, "field 'ivMoreItem1Preview'", ImageView.class);
        this.viewMoreItem1Preview = requiredView;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap runs doClick only once.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // An empty slot opens the picker so the user can fill it. A filled slot is stored
                // as the wallpaper at position 1, then the applock_action_switch_theme broadcast
                // announces the switch before the selection badges are redrawn.
                if (themeActivity.isSlot1Empty()) {
                    themeActivity.openBackgroundManager();
                } else {
                    Prefs.getInstance(themeActivity).setWallpaperAtPosition(1);
                    themeActivity.sendBroadcast(new Intent("applock_action_switch_theme"));
                    themeActivity.refreshSelectedBadges();
                }
            }
        });
        View requiredView2 = Utils.findRequiredView(view, R.id.iv_remove_more_item_1, "field 'ivRemoveMoreItem1' and method 'onClickRemoveItem1'");
        themeActivity.ivRemoveMoreItem1 = Utils.castView(requiredView2, R.id.iv_remove_more_item_1, "field 'ivRemoveMoreItem1'", ImageView.class);
        this.viewRemoveMoreItem1 = requiredView2;
        requiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // If slot 1 holds the wallpaper in use, removal goes through a confirmation
                // dialog. Otherwise the slot path is cleared in the activity and in Prefs (set to
                // an empty string), the remove button is hidden and the preview is reset.
                if (themeActivity.isWallpaperAtPosition(1)) {
                    themeActivity.showRemoveThemeDialog(1);
                } else {
                    themeActivity.clearSlotPath(1);
                    Prefs.getInstance(themeActivity).setSlotItemPath(1, "");
                    ImageView ivRemoveMoreItem1 = themeActivity.ivRemoveMoreItem1;
                    // The field is checked before use and the hide step is skipped if it is null.
                    if (ivRemoveMoreItem1 != null) {
                        ivRemoveMoreItem1.setVisibility(View.GONE);
                    }
                    // The emptiness check runs only after both clears above.
                    themeActivity.resetSlot1Preview(themeActivity.isSlot1Empty());
                }
            }
        });
        View requiredView3 = Utils.findRequiredView(view, R.id.iv_more_item_2_preview, "field 'ivMoreItem2Preview' and method 'onClickMoreItem2'");
        themeActivity.ivMoreItem2Preview = Utils.castView(requiredView3, R.id.iv_more_item_2_preview, "field 'ivMoreItem2Preview'", ImageView.class);
        this.viewMoreItem2Preview = requiredView3;
        requiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Same flow as slot 1, but for position 2.
                if (themeActivity.isSlot2Empty()) {
                    themeActivity.openBackgroundManager();
                } else {
                    Prefs.getInstance(themeActivity).setWallpaperAtPosition(2);
                    themeActivity.sendBroadcast(new Intent("applock_action_switch_theme"));
                    themeActivity.refreshSelectedBadges();
                }
            }
        });
        View requiredView4 = Utils.findRequiredView(view, R.id.iv_remove_more_item_2, "field 'ivRemoveMoreItem2' and method 'onClickRemoveItem2'");
        themeActivity.ivRemoveMoreItem2 = Utils.castView(requiredView4, R.id.iv_remove_more_item_2, "field 'ivRemoveMoreItem2'", ImageView.class);
        this.viewRemoveMoreItem2 = requiredView4;
        requiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Same removal flow as slot 1, but for position 2.
                if (themeActivity.isWallpaperAtPosition(2)) {
                    themeActivity.showRemoveThemeDialog(2);
                } else {
                    themeActivity.clearSlotPath(2);
                    Prefs.getInstance(themeActivity).setSlotItemPath(2, "");
                    ImageView ivRemoveMoreItem2 = themeActivity.ivRemoveMoreItem2;
                    if (ivRemoveMoreItem2 != null) {
                        ivRemoveMoreItem2.setVisibility(View.GONE);
                    }
                    themeActivity.resetSlot2Preview(themeActivity.isSlot2Empty());
                }
            }
        });
        View requiredView5 = Utils.findRequiredView(view, R.id.iv_default_item_preview, "field 'ivDefaultItemPreview' and method 'onClickDefaultItem'");
        // Only checks the view type; the result is not kept on the activity
        Utils.castView(requiredView5, R.id.iv_default_item_preview, "field 'ivDefaultItemPreview'", ImageView.class);
        this.viewDefaultItemPreview = requiredView5;
        // The default item takes no position. It resets the wallpaper, redraws the selection
        // badges and logs the event name given here.
        requiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                themeActivity.resetWallpaper();
                themeActivity.refreshSelectedBadges();
                AppUtils.logEvent(themeActivity, "Select default wallpaper");
            }
        });
        // These views get no click handler. unbind clears each of these activity fields as well.
        themeActivity.ivAddItem1 = Utils.findRequiredViewAsType(view, R.id.iv_add_item_1, "field 'ivAddItem1'", ImageView.class);
        themeActivity.ivAddItem2 = Utils.findRequiredViewAsType(view, R.id.iv_add_item_2, "field 'ivAddItem2'", ImageView.class);
        themeActivity.ivSelectedItem1 = Utils.findRequiredViewAsType(view, R.id.iv_selected_item1, "field 'ivSelectedItem1'", ImageView.class);
        themeActivity.ivSelectedItem2 = Utils.findRequiredViewAsType(view, R.id.iv_selected_item2, "field 'ivSelectedItem2'", ImageView.class);
        themeActivity.ivSelectedItemDefault = Utils.findRequiredViewAsType(view, R.id.iv_selected_item_default, "field 'ivSelectedItemDefault'", ImageView.class);
        themeActivity.shimmerStoreTheme = Utils.findRequiredViewAsType(view, R.id.shimmer_store_theme, "field 'shimmerStoreTheme'", ShimmerFrameLayout.class);
        themeActivity.placeholderThemeViewgroup = Utils.findRequiredViewAsType(view, R.id.place_holder_theme, "field 'placeholderThemeViewgroup'", LinearLayout.class);
        themeActivity.llEmptyLayout = Utils.findRequiredViewAsType(view, R.id.ll_empty_layout, "field 'llEmptyLayout'", ConstraintLayout.class);
        View requiredView6 = Utils.findRequiredView(view, R.id.tv_view_all_store_theme, "field 'tvViewAllStoreTheme' and method 'viewAllStoreTheme'");
        themeActivity.tvViewAllStoreTheme = Utils.castView(requiredView6, R.id.tv_view_all_store_theme, "field 'tvViewAllStoreTheme'", TextView.class);
        this.viewViewAllStoreTheme = requiredView6;
        requiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // While backgroundManagerOpen is true this click does nothing. The flag is set
                // right after the launch, so extra taps cannot stack store screens. Request code
                // 102 tags the result for the activity.
                if (!themeActivity.backgroundManagerOpen) {
                    themeActivity.startActivityForResult(new Intent(themeActivity, StoreThemeActivity.class), 102);
                    themeActivity.backgroundManagerOpen = true;
                }
            }
        });
        themeActivity.slEmptyData = Utils.findRequiredViewAsType(view, R.id.sl_empty_data, "field 'slEmptyData'", ShimmerFrameLayout.class);
        themeActivity.tvLableAlertConnection = Utils.findRequiredViewAsType(view, R.id.tv_lable_alert_connection, "field 'tvLableAlertConnection'", AppCompatTextView.class);
        View requiredView7 = Utils.findRequiredView(view, R.id.tv_check_connect, "field 'tvCheckConnect' and method 'onCheckConnectClick'");
        themeActivity.tvCheckConnect = Utils.castView(requiredView7, R.id.tv_check_connect, "field 'tvCheckConnect'", AppCompatTextView.class);
        this.viewCheckConnect = requiredView7;
        requiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Opens the system Wi-Fi picker through its intent action. Request code 1024
                // identifies this result when it returns to the activity.
                themeActivity.startActivityForResult(new Intent("android.net.wifi.PICK_WIFI_NETWORK"), 1024);
            }
        });
        // Bound only for its click handler, so there is no activity field to fill here or to clear
        // in unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'backNow'");
        this.viewBack = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                themeActivity.finish();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_view_all_local_theme, "method 'viewAllLocalTheme'");
        this.viewViewAllLocalTheme = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                themeActivity.openBackgroundManager();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_delete_theme, "method 'onClickDeleteTheme'");
        this.viewDeleteTheme = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Toggles delete mode; remove buttons show only for filled slots
                boolean deleteMode = themeActivity.removeButtonsPending ^= true;
                // Both remove buttons are updated only when both fields are bound. In delete mode
                // a button shows only if its slot is filled; for example, slot 1 filled and slot 2
                // empty gives VISIBLE and GONE. The slot 2 line reads removeButtonsPending
                // directly, which already equals deleteMode after the toggle.
                ImageView ivRemoveMoreItem1 = themeActivity.ivRemoveMoreItem1;
                if (ivRemoveMoreItem1 != null && themeActivity.ivRemoveMoreItem2 != null) {
                    ivRemoveMoreItem1.setVisibility(deleteMode && !themeActivity.isSlot1Empty() ? View.VISIBLE : View.GONE);
                    themeActivity.ivRemoveMoreItem2.setVisibility(themeActivity.removeButtonsPending && !themeActivity.isSlot2Empty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Nulls target first, so a second call falls through to the throw. It then drops every
        // view field on the activity and detaches each listener set in the constructor.
        ThemeActivity themeActivity = this.target;
        if (themeActivity != null) {
            this.target = null;
            themeActivity.rvStoreTheme = null;
            themeActivity.ivMoreItem1Preview = null;
            themeActivity.ivRemoveMoreItem1 = null;
            themeActivity.ivMoreItem2Preview = null;
            themeActivity.ivRemoveMoreItem2 = null;
            themeActivity.ivAddItem1 = null;
            themeActivity.ivAddItem2 = null;
            themeActivity.ivSelectedItem1 = null;
            themeActivity.ivSelectedItem2 = null;
            themeActivity.ivSelectedItemDefault = null;
            themeActivity.shimmerStoreTheme = null;
            themeActivity.placeholderThemeViewgroup = null;
            themeActivity.llEmptyLayout = null;
            themeActivity.tvViewAllStoreTheme = null;
            themeActivity.slEmptyData = null;
            themeActivity.tvLableAlertConnection = null;
            themeActivity.tvCheckConnect = null;
            // The view* fields are used without null checks. Every one of them is assigned in the
            // constructor, which is why unbind needs a constructor that completed.
            this.viewMoreItem1Preview.setOnClickListener(null);
            this.viewMoreItem1Preview = null;
            this.viewRemoveMoreItem1.setOnClickListener(null);
            this.viewRemoveMoreItem1 = null;
            this.viewMoreItem2Preview.setOnClickListener(null);
            this.viewMoreItem2Preview = null;
            this.viewRemoveMoreItem2.setOnClickListener(null);
            this.viewRemoveMoreItem2 = null;
            this.viewDefaultItemPreview.setOnClickListener(null);
            this.viewDefaultItemPreview = null;
            this.viewViewAllStoreTheme.setOnClickListener(null);
            this.viewViewAllStoreTheme = null;
            this.viewCheckConnect.setOnClickListener(null);
            this.viewCheckConnect = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewViewAllLocalTheme.setOnClickListener(null);
            this.viewViewAllLocalTheme = null;
            this.viewDeleteTheme.setOnClickListener(null);
            this.viewDeleteTheme = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

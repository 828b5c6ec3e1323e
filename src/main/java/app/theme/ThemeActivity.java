/*
 * Runs the theme screen: a horizontal strip of store themes, a default wallpaper and two user
 * slots whose image paths live in Prefs, with a check badge on the active wallpaper position (0
 * for the default, 1 or 2 for a slot). onCreate drops a leftover download stage when
 * DownloadService is not running, sizes the previews from the screen, builds the adapter over an
 * empty list and then calls fetchRemoteThemes. fetchRemoteThemes either sends a remote request
 * through the ThemePresenter cache or fills the strip from the encrypted local file in
 * loadLocalThemes. Download and premium events come through EventBus, which is registered in
 * onStart and unregistered in onDestroy. Results from BackgroundManagerActivity (request 102) and
 * the remove dialog refresh the slot previews and badges through updateSlots and
 * refreshSelectedBadges.
 */
package app.theme;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jni.JniCall;
import app.theme.decrypt.Security;
import app.theme.download.DownloadService;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;
import unnamed.BackgroundSelectListener;
import unnamed.BaseActivity;
import unnamed.FlagHolder2;
import unnamed.LockerPrefs;
import unnamed.PremiumManager;
import unnamed.ThemeBackgroundAdapter;
import unnamed.ThemeCache;
import unnamed.JsonUtils;
import unnamed.ThemeDownloadEvent;
import unnamed.ThemePresenter;
import unnamed.ThemeView;
import unnamed.ThemesResponseCallback;

public class ThemeActivity extends BaseActivity implements ThemeView {
    /**
     * ButterKnife fills these views from the layout and they stay null until binding has run,
     * which is why several methods check them or catch exceptions.
     */
    @BindView(R.id.shimmer_store_theme)
    public ShimmerFrameLayout shimmerStoreTheme;

    @BindView(R.id.sl_empty_data)
    public ShimmerFrameLayout slEmptyData;

    @BindView(R.id.tv_check_connect)
    public AppCompatTextView tvCheckConnect;

    @BindView(R.id.tv_lable_alert_connection)
    public AppCompatTextView tvLableAlertConnection;

    @BindView(R.id.tv_view_all_store_theme)
    public TextView tvViewAllStoreTheme;

    @BindView(R.id.ll_empty_layout)
    public ConstraintLayout llEmptyLayout;

    @BindView(R.id.rv_store_theme)
    public GravitySnapRecyclerView rvStoreTheme;

    @BindView(R.id.iv_selected_item1)
    public ImageView ivSelectedItem1;

    @BindView(R.id.iv_selected_item2)
    public ImageView ivSelectedItem2;

    @BindView(R.id.iv_selected_item_default)
    public ImageView ivSelectedItemDefault;

    @BindView(R.id.iv_add_item_1)
    public ImageView ivAddItem1;

    @BindView(R.id.iv_add_item_2)
    public ImageView ivAddItem2;

    @BindView(R.id.iv_more_item_1_preview)
    public ImageView ivMoreItem1Preview;

    @BindView(R.id.iv_more_item_2_preview)
    public ImageView ivMoreItem2Preview;

    @BindView(R.id.iv_remove_more_item_1)
    public ImageView ivRemoveMoreItem1;

    @BindView(R.id.iv_remove_more_item_2)
    public ImageView ivRemoveMoreItem2;

    @BindView(R.id.place_holder_theme)
    public LinearLayout placeholderThemeViewgroup;

    /**
     * True while BackgroundManagerActivity is open, so a second tap cannot start it twice.
     * onActivityResult clears it for every request code.
     */
    public boolean backgroundManagerOpen = false;
    /**
     * When true, the next openBackgroundManager call first hides both remove buttons and resets
     * this flag.
     */
    public boolean removeButtonsPending = false;

    public ThemeBackgroundAdapter adapter;
    /**
     * Shared LockerPrefs singleton that holds the download stage position and the open-screen
     * flags.
     */
    public LockerPrefs sInstance;
    public ThemePresenter themeLoader;
    /**
     * Items shown in the strip. loadLocalThemes replaces this list as a whole and hands it to the
     * adapter.
     */
    public List<BackgroundItemModel> themes;

    /**
     * Asks the user to confirm removing a slot's image. On accept it clears the matching gallery
     * pref, resets the wallpaper, empties the slot path, hides the slot's remove button and
     * refreshes the previews and badges. Cancel does nothing.
     */
    public final void showRemoveThemeDialog(final int slot) {
        CustomizeDialog customizeDialog = new CustomizeDialog(this);
        customizeDialog.setNegativeButtonRes(R.string.dialog_remove_theme_title);
        customizeDialog.setMessageRes(R.string.dialog_remove_theme_message);
        customizeDialog.setTitleRes(R.string.dialog_remove_theme_cta_negavite);
        customizeDialog.setPositiveButtonRes(R.string.dialog_remove_theme_cta_possitive);
        customizeDialog.listener = new CustomizeDialog.OnclickPermssionListener() {

            @Override // securitylock.fingerlock.dialog.CustomizeDialog.OnclickPermssionListener
            public void onAccept() {
                // Must run before the slot path is emptied, because clearSlotPath compares the
                // current path with the ImageFirst vault file.
                ThemeActivity.this.clearSlotPath(slot);
                // The wallpaper returns to the default position 0 even when the other slot was the
                // active one.
                ThemeActivity.this.resetWallpaper();
                if (slot == 1) {
                    Prefs.getInstance(ThemeActivity.this).setSlotItemPath(1, "");
                    ThemeActivity.this.ivRemoveMoreItem1.setVisibility(View.GONE);
                }
                if (slot == 2) {
                    Prefs.getInstance(ThemeActivity.this).setSlotItemPath(2, "");
                    ThemeActivity.this.ivRemoveMoreItem2.setVisibility(View.GONE);
                }
                ThemeActivity.this.updateSlots();
                ThemeActivity.this.refreshSelectedBadges();
            }

            @Override // securitylock.fingerlock.dialog.CustomizeDialog.OnclickPermssionListener
            public void onCancel() {
            }
        };
        customizeDialog.showDialog();
    }

    public final void setPreviewHeight(View view) {
        // The height is the screen height divided by 3.6; a 1920 px screen gives (int) 533.3 = 533
        // px.
        int screenHeight = (int) (((float) AppUtils.getScreenHeight(this)) / 3.6f);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = screenHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * A slot counts as empty when its stored path is null or an empty string.
     */
    public final boolean isSlot1Empty() {
        return TextUtils.isEmpty(Prefs.getInstance(this).getSelectItemPath(1));
    }

    public final boolean isSlot2Empty() {
        return TextUtils.isEmpty(Prefs.getInstance(this).getSelectItemPath(2));
    }

    public final boolean isWallpaperAtPosition(int position) {
        return Prefs.getInstance(this).getWallpaperAtPosition() == position;
    }

    /**
     * Shows the slot's wallpaper (the placeholder while it has none). empty is true when the slot
     * is empty, which shows the add icon. The view fields are null-checked because the method can
     * run before binding.
     */
    public final void resetSlot1Preview(boolean empty) {
        ImageView previewView = this.ivMoreItem1Preview;
        if (previewView != null) {
            loadSlotPreview(1, previewView);
        }
        ImageView addIcon = this.ivAddItem1;
        if (addIcon != null) {
            addIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Slot 2 version of resetSlot1Preview, with the same null checks on the preview and the add
     * icon.
     */
    public final void resetSlot2Preview(boolean empty) {
        ImageView previewView = this.ivMoreItem2Preview;
        if (previewView != null) {
            loadSlotPreview(2, previewView);
        }
        ImageView addIcon = this.ivAddItem2;
        if (addIcon != null) {
            addIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides any pending remove buttons, then opens BackgroundManagerActivity with request code 102
     * unless it is already open.
     */
    public final void openBackgroundManager() {
        if (this.removeButtonsPending) {
            this.removeButtonsPending = false;
            ImageView imageView = this.ivRemoveMoreItem1;
            if (!(imageView == null || this.ivRemoveMoreItem2 == null)) {
                imageView.setVisibility(View.GONE);
                this.ivRemoveMoreItem2.setVisibility(View.GONE);
            }
        }
        if (!this.backgroundManagerOpen) {
            startActivityForResult(new Intent(this, BackgroundManagerActivity.class), 102);
            this.backgroundManagerOpen = true;
        }
    }

    /**
     * Position 0 is the default wallpaper. The broadcast tells receivers of
     * applock_action_switch_theme to apply the change.
     */
    public final void resetWallpaper() {
        Prefs.getInstance(this).setWallpaperAtPosition(0);
        sendBroadcast(new Intent("applock_action_switch_theme"));
    }

    /**
     * The file may be replaced under the same path (a new gallery image), so no cache is used.
     */
    public final void loadSlotPreview(int slot, ImageView imageView) {
        Glide.with(this)
                .load(Prefs.getInstance(this).getSelectItemPath(slot))
                .placeholder(R.drawable.gt)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Both slot paths are read fresh from Prefs on every call, so this also picks up changes made
     * on other screens.
     */
    public final void updateSlots() {
        resetSlot1Preview(isSlot1Empty());
        resetSlot2Preview(isSlot2Empty());
    }

    /**
     * The three checks compare against 0, 1 and 2, so at most one badge shows, and a value outside
     * those three hides all of them. Any exception, such as one from an unbound view, is logged
     * and swallowed.
     */
    public final void refreshSelectedBadges() {
        try {
            this.ivSelectedItemDefault.setVisibility(Prefs.getInstance(this).getWallpaperAtPosition() == 0 ? View.VISIBLE : View.GONE);
            this.ivSelectedItem1.setVisibility(isWallpaperAtPosition(1) ? View.VISIBLE : View.GONE);
            this.ivSelectedItem2.setVisibility(isWallpaperAtPosition(2) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same local file the store screen uses. An empty file, or one that fails to decrypt
     * or parse, shows the empty layout. Unlike the store screen, no trailing null is added here
     * and the stage position is checked against the list size.
     */
    public final void loadLocalThemes() {
        String readFileText = AppUtils.readFileText(this, new String(Base64.decode("c3RvcmVEYXRhLmpzb24=", 0)));
        if (TextUtils.isEmpty(readFileText)) {
            setLoadingState(true);
            return;
        }
        // The loading shimmer stops as soon as the file exists, even if decryption fails
        // afterwards.
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerStoreTheme;
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
            this.shimmerStoreTheme.setVisibility(View.GONE);
        }
        setLoadingState(false);
        try {
            // This replaces the list created in onCreate; the adapter only receives the new list
            // through setItems below.
            this.themes = JsonUtils.toList(Security.decryptAES(readFileText), BackgroundItemModel[].class);
        } catch (Exception e3) {
            e3.printStackTrace();
            setLoadingState(true);
            return;
        }
        int downloadStagePosition = this.sInstance.getDownloadStagePosition();
        // Example: with 10 themes, a stored position of 10 or -1 marks nothing, and 3 marks the
        // fourth theme.
        if (downloadStagePosition >= 0 && downloadStagePosition < this.themes.size()) {
            BackgroundItemModel backgroundItemModel = this.themes.get(downloadStagePosition);
            backgroundItemModel.selected = true;
            this.themes.set(downloadStagePosition, backgroundItemModel);
        }
        this.adapter.setItems(this.themes);
    }

    /**
     * Raises Glide's memory category, and onDestroy sets it back to NORMAL. Offline, the empty
     * layout is shown. Online, the local file is used if the last request was within a week;
     * otherwise a remote request is sent.
     */
    public final void fetchRemoteThemes() {
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        if (AppUtils.isNetworkConnected(this)) {
            // The remote theme list is requested at most once a week; otherwise the cached file is used
            if (System.currentTimeMillis() - Prefs.getInstance(this).getLastTimeRequest() > 604800000L) {
                ThemePresenter themePresenter = this.themeLoader;
                // If the presenter or its cache is missing, no request is sent and the loading
                // shimmer keeps running.
                if (themePresenter != null && themePresenter.cache != null) {
                    ThemeCache themeCache = this.themeLoader.cache;
                    ANRequest.GetRequestBuilder builder = AndroidNetworking.get(JniCall.z());
                    // Line breaks are stripped from the JNI value.
                    String replace = JniCall.o().replace("\n", "");
                    builder.addHeaders("S-LOCK", replace);
                    // The response is not kept in the HTTP cache, so each weekly request reaches
                    // the network.
                    builder.doNotCacheResponse();
                    ANRequest request = builder.build();
                    // The request is sent asynchronously by getAsString, and
                    // ThemesResponseCallback receives the response along with the presenter's
                    // cache. This method returns at once.
                    ThemesResponseCallback callback = new ThemesResponseCallback(themeCache);
                    request.getAsString(callback);
                    return;
                }
                return;
            }
            loadLocalThemes();
            return;
        }
        // Offline, the local file is not read at all; the strip is hidden and the empty layout
        // with its shimmer is shown.
        this.shimmerStoreTheme.stopShimmer();
        this.shimmerStoreTheme.setVisibility(View.GONE);
        setLoadingState(true);
    }

    /**
     * true shows the empty layout with its shimmer running and hides the strip and the view-all
     * link. false does the reverse. Exceptions from unbound views are logged and swallowed.
     */
    public final void setLoadingState(boolean empty) {
        try {
            this.rvStoreTheme.setVisibility(empty ? View.GONE : View.VISIBLE);
            this.llEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            this.tvViewAllStoreTheme.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (empty) {
                this.slEmptyData.startShimmer();
            } else {
                this.slEmptyData.stopShimmer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the store screen's version, both ends of the range are checked. It sets the selected
     * flag and redraws only that item.
     */
    public final void setItemDownloaded(int position, boolean downloaded) {
        if (position >= 0 && position < this.themes.size()) {
            BackgroundItemModel backgroundItemModel = this.themes.get(position);
            if (backgroundItemModel != null) {
                backgroundItemModel.selected = downloaded;
                this.themes.set(position, backgroundItemModel);
                this.adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Clears the gallery pref that the slot uses: the first-image pref when the slot path equals
     * the ImageFirst vault file, otherwise the last-image pref.
     */
    public final void clearSlotPath(int slot) {
        if (TextUtils.equals(Prefs.getInstance(this).getSelectItemPath(slot), AppUtils.getVaultFile(this, "ImageFirst").getAbsolutePath())) {
            Prefs.getInstance(this).setFirstImageFileGallery("");
        } else {
            Prefs.getInstance(this).setLastImageFileGallery("");
        }
    }

    @Subscribe
    public void onUpdateStatusThemeDownload(ThemeDownloadEvent themeDownloadEvent) {
        if (themeDownloadEvent != null && this.themes != null && this.adapter != null) {
            int i = themeDownloadEvent.status;
            // Status 1 selects the staged entry; statuses 3 and 4 unselect it. Other statuses are
            // ignored.
            if (i == 1) {
                setItemDownloaded(this.sInstance.getDownloadStagePosition(), true);
            } else if (i == 3 || i == 4) {
                setItemDownloaded(this.sInstance.getDownloadStagePosition(), false);
                // While the store screen is open, its own handler unselects its copy and clears
                // the position. Clearing it here first would make that handler skip its update.
                if (!this.sInstance.isLivingActivity("store_theme_activity")) {
                    this.sInstance.setDownloadStagePosition(-1);
                }
            }
        }
    }

    @Subscribe
    public void onPremiumActiveEvent(FlagHolder2 flagHolder2) {
        // Any non-null event refreshes both slot previews, the badges and every item in the strip.
        if (flagHolder2 == null) {
            return;
        }
        updateSlots();
        refreshSelectedBadges();
        ThemeBackgroundAdapter themeBackgroundAdapter = this.adapter;
        if (themeBackgroundAdapter != null) {
            themeBackgroundAdapter.notifyDataSetChanged();
        }
    }

    @Override // unnamed.BaseActivity
    public int getLayoutId() {
        return R.layout.bf;
    }

    @Override
    public void onBackPressed() {
        // Only closes this screen; super.onBackPressed is not called.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result so the manager can be opened again.
        this.backgroundManagerOpen = false;
        if (requestCode == 102 && resultCode == RESULT_OK) {
            updateSlots();
            refreshSelectedBadges();
        }
        // Request code 1024 runs the theme fetch again, but only when a network connection is
        // available.
        if (requestCode == 1024 && AppUtils.isNetworkConnected(this)) {
            fetchRemoteThemes();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setFullScreen();
        super.onCreate(bundle);
        this.themeLoader = new ThemePresenter(this);
        this.sInstance = LockerPrefs.sInstance;
        this.sInstance.setLivingActivity("theme_activity", true);
        int i = 0;
        // getRunningServices is deprecated and may list only the caller's own services, which
        // still covers DownloadService.
        ActivityManager activityManager = (ActivityManager) getSystemService("activity");
        if (activityManager != null) {
            // Check whether a theme download is still running in the background
            for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (DownloadService.class.getName().equals(info.service.getClassName())) {
                    i = 1;
                    break;
                }
            }
        }
        if (i == 0) {
            // A download stage left over without a running service is stale
            if (this.sInstance.prefs.getBoolean("k_download_stage", false)) {
                this.sInstance.setDownloadStagePosition(-1);
                this.sInstance.setDownloadStage(false);
            }
        }
        // Placeholder cards are each a third of the screen width minus 64dp, and as tall as the
        // previews. Example: a 1080 px wide screen at 3x density has 64dp = 192 px, so each card
        // is (1080 - 192) / 3 = 296 px wide.
        float dimension = getResources().getDimension(R.dimen.dp64);
        int screenHeight = (int) (((float) AppUtils.getScreenHeight(this)) / 3.6f);
        int screenWidth = (int) ((((float) AppUtils.getScreenWidth(this)) - dimension) / 3.0f);
        for (int i3 = 0; i3 < this.placeholderThemeViewgroup.getChildCount(); i3++) {
            View childAt = this.placeholderThemeViewgroup.getChildAt(i3);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            layoutParams.height = screenHeight;
            layoutParams.width = screenWidth;
            childAt.setLayoutParams(layoutParams);
        }
        // The shimmer runs until loadLocalThemes finds the file or the offline path stops it.
        this.shimmerStoreTheme.startShimmer();
        setPreviewHeight(this.llEmptyLayout);
        setPreviewHeight(findViewById(R.id.cl_your_theme));
        this.rvStoreTheme.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.rvStoreTheme.setHasFixedSize(true);
        this.themes = new ArrayList();
        // The adapter starts over an empty list; loadLocalThemes later fills it through setItems.
        this.adapter = new ThemeBackgroundAdapter(this, this.themes, 1, 1);

        this.adapter.onBackgroundSelectListener = new BackgroundSelectListener(this);
        int dimension2 = (int) getResources().getDimension(R.dimen.dp16);
        this.rvStoreTheme.addItemDecoration(new SpacingDecoration(dimension2));
        this.rvStoreTheme.setAdapter(this.adapter);
        // Without premium the wallpaper goes back to the default on every create, so a slot
        // wallpaper is not kept.
        if (!PremiumManager.instance.isPremium()) {
            resetWallpaper();
        }
        updateSlots();
        refreshSelectedBadges();
        // Called last so the adapter and views are ready when loadLocalThemes runs.
        fetchRemoteThemes();

    }

    @Override
    public void onDestroy() {
        // Restores the memory category that fetchRemoteThemes raised.
        Glide.get(this).setMemoryCategory(MemoryCategory.NORMAL);
        EventBus.getDefault().unregister(this);
        this.sInstance.setLivingActivity("theme_activity", false);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps repeated onStart calls from registering this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Gives every item spacing on its right and bottom, and only the first item spacing on its
     * left, so the gap between items stays single.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            rect.left = 0;
            rect.bottom = this.spacing;
            rect.right = this.spacing;
            // Only the first item gets a leading gap
            if (recyclerView.getChildLayoutPosition(view) == 0) {
                rect.left = this.spacing;
            }
        }
    }
}

/*
 * Shows the full theme store as a three-column grid built from a locally stored theme file, which
 * is decrypted by Security.decryptAES and parsed into BackgroundItemModel entries. initViews reads
 * the file, marks the entry at the saved download stage position as selected, and wires the
 * adapter, span lookup, spacing and scroll listener. If the file is empty or cannot be decrypted
 * or parsed, the screen closes at once. While open it sets a "store_theme_activity" flag in
 * LockerPrefs that ThemeActivity reads, and it clears that flag in onDestroy. Download-status
 * events set or clear the selected flag at the stored download position, and premium events redraw
 * the whole grid.
 */
package app.theme;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.decrypt.Security;

import com.google.android.material.appbar.AppBarLayout;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BackgroundSelectListener;
import unnamed.BaseBindingActivity;
import unnamed.FlagHolder2;
import unnamed.GridSpacingItemDecoration;
import unnamed.JsonUtils;
import unnamed.LayoutBinding;
import unnamed.LockerPrefs;
import unnamed.ScrollUpClickListener;
import unnamed.StoreScrollListener;
import unnamed.StoreSpanSizeLookup;
import unnamed.StoreThemeBinding;
import unnamed.ThemeBackgroundAdapter;
import unnamed.ThemeDownloadEvent;

public class StoreThemeActivity extends BaseBindingActivity {
    /**
     * Grid data: the decrypted entries plus one trailing null slot, so list positions equal
     * adapter positions.
     */
    public List<BackgroundItemModel> themes;
    public LockerPrefs themeStore;
    public ThemeBackgroundAdapter adapter;
    
    /**
     * Sets the selected flag of one entry and redraws only that cell. A negative position, such as
     * the -1 stored after a finished or failed download, is ignored, and so is a null entry such
     * as the trailing slot.
     */
    public final void setThemeDownloaded(int position, boolean downloaded) {
        BackgroundItemModel backgroundItemModel;
        if (position >= 0 && (backgroundItemModel = this.themes.get(position)) != null) {
            backgroundItemModel.selected = downloaded;
            this.themes.set(position, backgroundItemModel);
            this.adapter.notifyItemChanged(position);
        }
    }

    
    @Override
    public LayoutBinding getBinding() {
        // Inflates with no parent. Each lookup is nested inside the previous null check, so a
        // binding is returned only when all six views exist.
        View view = getLayoutInflater().inflate(R.layout.be, null, false);
        // Tracks the view being looked up so the error can name the missing one
        int id = R.id.appbar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        if (appBarLayout != null) {
            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) view.findViewById(R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_scroll_up;
                ImageView ivScrollUp = (ImageView) view.findViewById(R.id.iv_scroll_up);
                if (ivScrollUp != null) {
                    id = R.id.rv_all_store_theme;
                    RecyclerView rvAllStoreTheme = (RecyclerView) view.findViewById(R.id.rv_all_store_theme);
                    if (rvAllStoreTheme != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            id = R.id.tv_title;
                            AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                return new StoreThemeBinding((ConstraintLayout) view, appBarLayout, ivBack, ivScrollUp, rvAllStoreTheme, toolbar, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    
    @Override
    public void initViews(Bundle bundle) {
        ((StoreThemeBinding) this.binding).tvTitle.setText(getString(R.string.label_theme_store));
        ((StoreThemeBinding) this.binding).ivBack.setOnClickListener(new BackClickListener(this));
        ((StoreThemeBinding) this.binding).ivScrollUp.setOnClickListener(new ScrollUpClickListener(this));
        // LockerPrefs.sInstance is a shared singleton that holds the download stage position. It
        // is assigned here before any other use, including the one in onDestroy.
        this.themeStore = LockerPrefs.sInstance;
        // Marks the store as open. ThemeActivity checks this key before it clears the download
        // stage position itself.
        this.themeStore.setLivingActivity("store_theme_activity", true);
        // Reads the theme list file from app storage. Its name is stored Base64-encoded and is
        // decoded before use.
        String readFileText = AppUtils.readFileText(this, new String(Base64.decode("c3RvcmVEYXRhLmpzb24=", 0)));
        if (TextUtils.isEmpty(readFileText)) {
            finish();
            return;
        } else {
            try {
                // The parsed array is copied into an ArrayList so that the trailing slot below can
                // be appended.
                this.themes = new ArrayList(JsonUtils.toList(Security.decryptAES(readFileText), BackgroundItemModel[].class));
            } catch (Exception e) {
                // A file that does not decrypt or parse ends this screen too.
                e.printStackTrace();
                finish();
                return;
            }
            // Trailing empty slot at the end of the grid
            this.themes.add(null);
            // A non-negative stored position marks a staged download, and that entry starts out
            // selected when the grid opens.
            int downloadStagePosition = this.themeStore.getDownloadStagePosition();
            if (downloadStagePosition >= 0) {
                BackgroundItemModel backgroundItemModel = this.themes.get(downloadStagePosition);
                backgroundItemModel.selected = true;
                this.themes.set(downloadStagePosition, backgroundItemModel);
            }
        }
        // The adapter keeps this list, so the set calls in setThemeDownloaded change what it
        // shows.
        this.adapter = new ThemeBackgroundAdapter(this, this.themes, 2, 1);
        this.adapter.onBackgroundSelectListener = new BackgroundSelectListener(this);
        int dimension = (int) getResources().getDimension(R.dimen.dp16);
        // Three columns; StoreSpanSizeLookup decides how many of them each item covers.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new StoreSpanSizeLookup(this, 3));
        ((StoreThemeBinding) this.binding).rvAllStoreTheme.setLayoutManager(gridLayoutManager);
        ((StoreThemeBinding) this.binding).rvAllStoreTheme.addItemDecoration(new GridSpacingItemDecoration(3, dimension, true));
        ((StoreThemeBinding) this.binding).rvAllStoreTheme.setAdapter(this.adapter);
        ((StoreThemeBinding) this.binding).rvAllStoreTheme.addOnScrollListener(new StoreScrollListener(this, gridLayoutManager));
    }

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 with RESULT_OK is passed on to this screen's caller before closing.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe
    public void onUpdateStatusThemeDownload(ThemeDownloadEvent themeDownloadEvent) {
        // Events can arrive before initViews has built the list and adapter, or after it ended
        // early, so both are checked.
        if (themeDownloadEvent != null && this.themes != null) {
            ThemeBackgroundAdapter themeBackgroundAdapter = this.adapter;
            if (themeBackgroundAdapter != null) {
                int i = themeDownloadEvent.status;
                // Status 1 selects the staged entry, statuses 3 and 4 unselect it and store -1,
                // and any other status is ignored. Example: with stored position 5, status 1
                // selects item 5; a later status 4 unselects it and stores -1, so further events
                // change nothing here.
                if (i == 1) {
                    setThemeDownloaded(this.themeStore.getDownloadStagePosition(), true);
                } else if (i == 3 || i == 4) {
                    setThemeDownloaded(this.themeStore.getDownloadStagePosition(), false);
                    this.themeStore.setDownloadStagePosition(-1);
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onPremiumActiveEvent(FlagHolder2 flagHolder2) {
        // Any non-null event redraws every cell.
        if (flagHolder2 == null) {
            return;
        }
        ThemeBackgroundAdapter themeBackgroundAdapter = this.adapter;
        if (themeBackgroundAdapter != null) {
            themeBackgroundAdapter.notifyDataSetChanged();
        }
    }

    
    @Override
    public void onDestroy() {
        // Clearing the flag lets ThemeActivity reset the download stage position again when a
        // download ends.
        this.themeStore.setLivingActivity("store_theme_activity", false);
        super.onDestroy();
    }
}

/*
 * Pages through wallpaper previews in a ViewPager2 and lets the user apply one to a lock-screen
 * slot. handleIntent rebuilds the item list from the encrypted JSON store and picks the starting
 * page. A downloaded position keeps only entries whose file exists; a detail position keeps all
 * entries and also records the in-progress download as pendingPosition and selectedItem. The pager
 * adapter creates one fragment per item and stores it in the fragments array, so download events
 * from the event bus can update the button, the progress bar and the visible page. applyTheme
 * saves the chosen file path and text color to preferences, broadcasts a theme switch and closes
 * the screen.
 */
package app.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.theme.decrypt.Security;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockScreenClock;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BaseBindingActivity;
import unnamed.JsonUtils;
import unnamed.LayoutBinding;
import unnamed.LockerPrefs;
import unnamed.PreviewPageChangeCallback;
import unnamed.PreviewThemeBinding;
import unnamed.ThemeDownloadEvent;
import unnamed.ThemeItemClickListener;

public class PreviewThemeActivity extends BaseBindingActivity {
    /**
     * Index of the page shown at start. It indexes both items and fragments, so it must be below
     * items.size().
     */
    public int position;
    /**
     * Index of the item whose download events are being tracked, or -1 when none is tracked.
     * Statuses 3 and 4 reset it to -1.
     */
    public int pendingPosition = -1;
    public List<BackgroundItemModel> items;
    /**
     * The item read from items at pendingPosition. Download events write it back into that slot.
     */
    public BackgroundItemModel selectedItem;
    /**
     * Set at the top of initViews. handleIntent reads it, so it must be assigned before
     * handleIntent first runs.
     */
    public LockerPrefs themeSource;
    /**
     * Filled by the pager adapter as pages are created. Slots for pages not yet created stay null,
     * and each new adapter replaces the whole array.
     */
    public PreviewThemeFragment[] fragments;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public LayoutBinding getBinding() {
        View root = getLayoutInflater().inflate(R.layout.b1, null, false);
        // missingId advances with each successful lookup, so the thrown message names the first
        // absent view.
        int missingId = R.id.bt_get_theme;
        CardView btGetTheme = root.findViewById(R.id.bt_get_theme);
        if (btGetTheme != null) {
            missingId = R.id.clockView;
            LockScreenClock clockView = root.findViewById(R.id.clockView);
            if (clockView != null) {
                missingId = R.id.iv_back;
                ImageView ivBack = root.findViewById(R.id.iv_back);
                if (ivBack != null) {
                    missingId = R.id.iv_unlock_icon;
                    ImageView ivUnlockIcon = root.findViewById(R.id.iv_unlock_icon);
                    if (ivUnlockIcon != null) {
                        // The root must itself be a ConstraintLayout. It is passed to the binding
                        // twice, once as the root and once as a layout field.
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        missingId = R.id.pb_download;
                        ProgressBar pbDownload = root.findViewById(R.id.pb_download);
                        if (pbDownload != null) {
                            missingId = R.id.tv_download_stage;
                            AppCompatTextView tvDownloadStage = root.findViewById(R.id.tv_download_stage);
                            if (tvDownloadStage != null) {
                                missingId = R.id.vp_prew;
                                ViewPager2 vpPreview = root.findViewById(R.id.vp_prew);
                                if (vpPreview != null) {
                                    return new PreviewThemeBinding(rootLayout, btGetTheme, clockView, ivBack,
                                            ivUnlockIcon, rootLayout, pbDownload, tvDownloadStage, vpPreview);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // This must come before handleIntent, which reads the download stage position from it.
        themeSource = LockerPrefs.sInstance;

        handleIntent(getIntent());
        // Created after handleIntent because its constructor sizes the fragments array from items.
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this);
        ((PreviewThemeBinding) binding).vpPreview.setAdapter(adapter);
        ((PreviewThemeBinding) binding).vpPreview.setOffscreenPageLimit(3);
        ((PreviewThemeBinding) binding).vpPreview.registerOnPageChangeCallback(new PreviewPageChangeCallback(this));
        ((PreviewThemeBinding) binding).vpPreview.setCurrentItem(position, false);
        ((PreviewThemeBinding) binding).ivBack.setOnClickListener(new BackClickListener(this));
        ((PreviewThemeBinding) binding).pbDownload.setOnClickListener(new ThemeItemClickListener(this));

    }

    @Override
    public void onBackPressed() {
        PreviewThemeBinding previewBinding = (PreviewThemeBinding) binding;
        // Uses the same views and exit animation as applyTheme, so both ways of leaving look the
        // same.
        AppUtils.revealCircular(previewBinding.vpPreview, previewBinding.clockView, previewBinding.btGetTheme, previewBinding.ivBack);
        super.onBackPressed();
        // Called after super, which finishes the activity, so this transition replaces the default
        // one.
        overridePendingTransition(R.anim.a2, R.anim.a2);
    }

    @Override
    public void onDestroy() {
        // Any exception from stopping the clock is logged, so super.onDestroy still runs.
        try {
            ((PreviewThemeBinding) binding).clockView.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This reloads items and position, then rebuilds the adapter and the fragments array.
        handleIntent(intent);
        ((PreviewThemeBinding) binding).vpPreview.setAdapter(new PreviewPagerAdapter(this));
        ((PreviewThemeBinding) binding).vpPreview.setCurrentItem(position, false);
    }

    /**
     * A null intent changes nothing. A nonnegative extra_downloaded_pos takes precedence over
     * extra_theme_detail. For example, extra_downloaded_pos=2 opens page 2 of the existing files
     * only, while without that extra, extra_theme_detail (default 0) opens a page of the full
     * list.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // The default of -1 marks the extra as absent.
            int pos = intent.getIntExtra("extra_downloaded_pos", -1);
            // This branch leaves pendingPosition and selectedItem as they were.
            if (pos >= 0) {
                this.position = pos;
                // items is replaced even when the file is empty or unreadable, which leaves an
                // empty list.
                this.items = new ArrayList<>();
                // The decoded Base64 string names the stored JSON file, whose text is decrypted
                // and then parsed into items.
                String s = AppUtils.readFileText(this, new String(Base64.decode("c3RvcmVEYXRhLmpzb24=", Base64.DEFAULT)));
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // A failed decryption or parse is logged, and items keeps whatever was
                        // added before the failure.
                        List<BackgroundItemModel> itemModels = new ArrayList<>(JsonUtils.toList(Security.decryptAES(s), BackgroundItemModel[].class));
                        // Keeps only entries whose file exists, so position counts among those
                        // entries and not among all stored ones.
                        for (BackgroundItemModel item : itemModels) {
                            File file = new File(item.getDisplayName(PreviewThemeActivity.this));
                            if (file.exists())
                                this.items.add(item);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // Here position indexes the unfiltered list, which includes entries not yet
                // downloaded.
                this.position = intent.getIntExtra("extra_theme_detail", 0);
                items = new ArrayList<>();
                String s = AppUtils.readFileText(this, new String(Base64.decode("c3RvcmVEYXRhLmpzb24=", Base64.DEFAULT)));
                if (!TextUtils.isEmpty(s)) {
                    try {
                        List<BackgroundItemModel> itemModels = new ArrayList<>(JsonUtils.toList(Security.decryptAES(s), BackgroundItemModel[].class));
                        items.addAll(itemModels);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // pendingPosition is stored whatever its value, including -1. selectedItem is
                // taken only when that index lies within items.
                final int pos_ = themeSource.getDownloadStagePosition();
                this.pendingPosition = pos_;
                if (pos_ >= 0 && pos_ < items.size()) {
                    this.selectedItem = items.get(pos_);
                }
            }
        }
    }

    /**
     * A FragmentStateAdapter over items. Its constructor sizes the outer activity's fragments
     * array to items.size(), so items must be loaded first, and a list of a different size needs a
     * new adapter.
     */
    public class PreviewPagerAdapter extends FragmentStateAdapter {

        public PreviewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            PreviewThemeActivity.this.fragments = new PreviewThemeFragment[PreviewThemeActivity.this.items.size()];
        }

        @Override
        public int getItemCount() {
            // Reads the items field on each call, so the count follows any later replacement of
            // the list.
            return items.size();
        }

        /** The page of the wallpaper at that position; kept so a finished download can refresh it. */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            PreviewThemeFragment fragment = new PreviewThemeFragment();
            // The item must be assigned before the fragment sets up its views, because setupViews
            // reads it.
            fragment.item = items.get(position);
            // Overwrites any earlier fragment stored for this page, for example when a destroyed
            // page is created again.
            fragments[position] = fragment;
            return fragment;
        }
    }

    /**
     * True only for a non-null item whose getDisplayName path exists on disk. This is the same
     * test as PreviewThemeFragment.isLocalFile.
     */
    public final boolean isDownloaded(BackgroundItemModel itemModel) {
        if (itemModel == null) {
            return false;
        }

        String path = itemModel.getDisplayName(this);

        File file = new File(path);
        return file.exists();
    }

    /**
     * The status values follow from each branch: 1 starts a download, 2 reports progress, 3
     * reports success and 4 reports failure.
     */
    @Subscribe
    public void onUpdateStatusThemeDownload(final ThemeDownloadEvent event) {

        // Events that arrive before items exist are ignored. Any other status value matches no
        // case and changes nothing.
        if (event != null && items != null) {
            PreviewThemeBinding previewBinding = (PreviewThemeBinding) binding;
            switch (event.status) {
                case 1: {
                    if (this.pendingPosition >= 0) {
                        if (this.selectedItem != null) {
                            // Puts selectedItem back at the tracked index before the progress UI
                            // is shown.
                            this.items.set(this.pendingPosition, this.selectedItem);
                        }
                    }
                    // Empties the bar, disables the button so it cannot be pressed again while the
                    // download runs, and sets the label to 0 percent.
                    previewBinding.pbDownload.setProgress(0);
                    previewBinding.btGetTheme.setEnabled(false);
                    previewBinding.btGetTheme.setAlpha(0.8f);
                    previewBinding.tvDownloadStage.setText(getString(R.string.notifi_donwload_percent, 0));
                    break;
                }
                case 2: {
                    // The bar always follows the progress, but the button and label change only
                    // when the tracked item is the page on screen. For example, with both
                    // pendingPosition and position at 2, the label shows the current percent.
                    previewBinding.pbDownload.setProgress(event.progress);
                    if (this.pendingPosition == this.position) {
                        previewBinding.btGetTheme.setAlpha(0.8f);
                        previewBinding.tvDownloadStage.setText(getString(R.string.notifi_donwload_percent, event.progress));
                    }
                    break;
                }
                case 3: {
                    // With no tracked download there is nothing to finish, so the UI below is left
                    // unchanged.
                    if (this.pendingPosition < 0) {
                        return;
                    }
                    if (this.selectedItem != null) {
                        this.items.set(this.pendingPosition, this.selectedItem);
                    }

                    if (this.pendingPosition == this.position) {
                        PreviewThemeFragment frag = this.fragments[this.position];
                        // frag is null if the pager has not created this page yet. Otherwise its
                        // play icon is checked again now that the file exists.
                        if (frag != null)
                            frag.updatePrevStartVisibility();
                        previewBinding.tvDownloadStage.setText(R.string.apply);
                    } else {
                        // For any other page, the label depends on whether the shown item's file
                        // exists: a downloaded page reads Apply, and the others read Download.
                        previewBinding.tvDownloadStage.setText(isDownloaded(this.items.get(this.position)) ? R.string.apply : R.string.download_theme);
                    }

                    previewBinding.btGetTheme.setEnabled(true);
                    previewBinding.btGetTheme.setAlpha(1f);
                    previewBinding.pbDownload.setProgress(100);
                    // The bar shows full for 100 ms and then goes back to empty.
                    previewBinding.pbDownload.postDelayed(() -> previewBinding.pbDownload.setProgress(0), 100);

                    Toast.makeText(this, getString(R.string.notifi_content_download_success), Toast.LENGTH_SHORT).show();
                    // Clearing pendingPosition ends tracking, so a later status 3 event returns
                    // early.
                    this.pendingPosition = -1;
                    break;
                }
                case 4: {
                    // The failure UI runs only when a download was tracked, but the reset to -1
                    // below runs in every case.
                    if (this.pendingPosition >= 0) {
                        if (this.selectedItem != null) {
                            this.items.set(this.pendingPosition, this.selectedItem);
                        }
                        if (this.pendingPosition == this.position) {
                            previewBinding.tvDownloadStage.setText(R.string.download_theme);
                        }
                        previewBinding.tvDownloadStage.setText(R.string.download_theme);
                        previewBinding.btGetTheme.setEnabled(true);
                        // The button is enabled again but left at 0.8 alpha, whereas success
                        // restores it to 1.
                        previewBinding.btGetTheme.setAlpha(0.8f);
                        previewBinding.pbDownload.setProgress(0);
                        Toast.makeText(this, getString(R.string.notifi_content_donwload_error), Toast.LENGTH_SHORT).show();
                    }
                    this.pendingPosition = -1;
                    break;
                }

            }
        }
    }


    /**
     * True when the saved item path for slot 1 is null or empty.
     */
    public final boolean isSlotOneEmpty() {
        Prefs prefs = Prefs.getInstance(this);
        String item = prefs.getSelectItemPath(1);

        return TextUtils.isEmpty(item);
    }

    /**
     * True when the saved item path for slot 2 is null or empty.
     */
    public final boolean isSlotTwoEmpty() {
        Prefs prefs = Prefs.getInstance(this);
        String item = prefs.getSelectItemPath(2);

        return TextUtils.isEmpty(item);
    }

    /**
     * A null item does nothing. The saved path is the vault directory plus the item's rowId; for
     * example, rowId 7 gives vault/7. That path is stored for tabIndex together with the item's
     * textColor.
     */
    public final void applyTheme(int tabIndex, BackgroundItemModel item) {
        if (item != null) {


            String fp = AppUtils.getVaultDirectory(this) + File.separator + item.rowId;

            Prefs.getInstance(this).setSlotItemPath(tabIndex, fp);
            Prefs.getInstance(this).setSlotTextColor(tabIndex,item.textColor);
            // The wallpaper position is set to the same tabIndex as the slot.
            Prefs.getInstance(this).setWallpaperAtPosition(tabIndex);

            // The action string must match whatever receiver listens for theme switches.
            sendBroadcast(new Intent("applock_action_switch_theme"));
            // RESULT_OK tells a caller that started this screen for a result that a theme was
            // applied.
            setResult(Activity.RESULT_OK);
            PreviewThemeBinding previewBinding = (PreviewThemeBinding) binding;
            AppUtils.revealCircular(previewBinding.vpPreview, previewBinding.clockView, previewBinding.btGetTheme, previewBinding.ivBack);
            finish();
            // Called right after finish, so leaving through apply uses the same animation as back.
            overridePendingTransition(R.anim.a2, R.anim.a2);

        }
    }
}

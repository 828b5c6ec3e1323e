/*
 * Screen for picking the lock background from a default item and two custom image slots. Prefs
 * holds the shared state every method reads: the selected wallpaper position (0, 1 or 2) and each
 * slot's image path. selectWallpaper and the remove dialog write that state, then redraw through
 * refreshPreviews followed by updateSelectionBadges. openBackgroundManager starts
 * BackgroundManagerActivity with request code 102, and onActivityResult redraws when it returns
 * OK. The fragment is registered with EventHub from onStart to onDestroy, and flags
 * "theme_actvity" as living in LockerPrefs from initView to onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.theme.BackgroundManagerActivity;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;

import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.pref.Prefs;

/**
 * ThemeFragment – Manages the app's theme/background wallpaper selection. 🎨
 * <p>
 * Provides a UI to:
 * <ul>
 *   <li>Select the default item or one of the two custom image slots as background.</li>
 *   <li>Remove custom images from their slots.</li>
 *   <li>Open the {@link BackgroundManagerActivity} for custom image management.</li>
 * </ul>
 * A theme switch is announced with the "applock_p_switch_theme" broadcast.
 */
public class ThemeFragment extends BaseBindingFragment<ThemeBinding> {

    /** Wallpaper position of the default item. */
    public static final int NONE = 0;
    /** Flag to prevent multiple simultaneous launches of {@link BackgroundManagerActivity}. */
    public boolean activityLaunching = false;
    /** When set, the two custom slots are hidden the next time the background manager is opened. */
    public boolean pendingReset = false;

    /**
     * Assigned from LockerPrefs.instance in initView and used again in onDestroy to clear the
     * living flag, so onDestroy relies on initView having run.
     */
    public LockerPrefs themeTracker;

    /**
     * Inflates R.layout.ds and looks up each required view in turn. missingId is moved to the next
     * ID before every lookup, so when a lookup returns null the nested checks fall through with
     * missingId naming that view.
     */
    @Override
    public LayoutBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ds, null, false);
        int missingId = R.id.cl_default_item;
        ConstraintLayout clDefaultItem = (ConstraintLayout) view.findViewById(R.id.cl_default_item);
        if (clDefaultItem != null) {
            missingId = R.id.cl_more_item_1;
            ConstraintLayout clMoreItem1 = (ConstraintLayout) view.findViewById(R.id.cl_more_item_1);
            if (clMoreItem1 != null) {
                missingId = R.id.cl_more_item_2;
                ConstraintLayout clMoreItem2 = (ConstraintLayout) view.findViewById(R.id.cl_more_item_2);
                if (clMoreItem2 != null) {
                    missingId = R.id.cl_your_theme;
                    ConstraintLayout clYourTheme = (ConstraintLayout) view.findViewById(R.id.cl_your_theme);
                    if (clYourTheme != null) {
                        missingId = R.id.iv_add_item_1;
                        ImageView ivAddItem1 = (ImageView) view.findViewById(R.id.iv_add_item_1);
                        if (ivAddItem1 != null) {
                            missingId = R.id.iv_add_item_2;
                            ImageView ivAddItem2 = (ImageView) view.findViewById(R.id.iv_add_item_2);
                            if (ivAddItem2 != null) {
                                missingId = R.id.iv_default_item_preview;
                                ImageView ivDefaultItemPreview = (ImageView) view.findViewById(R.id.iv_default_item_preview);
                                if (ivDefaultItemPreview != null) {
                                    missingId = R.id.iv_delete_theme;
                                    AppCompatImageView ivDeleteTheme = (AppCompatImageView) view.findViewById(R.id.iv_delete_theme);
                                    if (ivDeleteTheme != null) {
                                        missingId = R.id.iv_more_item_1_preview;
                                        ImageView ivMoreItem1Preview = (ImageView) view.findViewById(R.id.iv_more_item_1_preview);
                                        if (ivMoreItem1Preview != null) {
                                            missingId = R.id.iv_more_item_2_preview;
                                            ImageView ivMoreItem2Preview = (ImageView) view.findViewById(R.id.iv_more_item_2_preview);
                                            if (ivMoreItem2Preview != null) {
                                                missingId = R.id.iv_remove_more_item_1;
                                                ImageView ivRemoveMoreItem1 = (ImageView) view.findViewById(R.id.iv_remove_more_item_1);
                                                if (ivRemoveMoreItem1 != null) {
                                                    missingId = R.id.iv_remove_more_item_2;
                                                    ImageView ivRemoveMoreItem2 = (ImageView) view.findViewById(R.id.iv_remove_more_item_2);
                                                    if (ivRemoveMoreItem2 != null) {
                                                        missingId = R.id.iv_selected_item1;
                                                        ImageView ivSelectedItem1 = (ImageView) view.findViewById(R.id.iv_selected_item1);
                                                        if (ivSelectedItem1 != null) {
                                                            missingId = R.id.iv_selected_item2;
                                                            ImageView ivSelectedItem2 = (ImageView) view.findViewById(R.id.iv_selected_item2);
                                                            if (ivSelectedItem2 != null) {
                                                                missingId = R.id.iv_selected_item_default;
                                                                ImageView ivSelectedItemDefault = (ImageView) view.findViewById(R.id.iv_selected_item_default);
                                                                if (ivSelectedItemDefault != null) {
                                                                    missingId = R.id.sv_theme;
                                                                    NestedScrollView svTheme = (NestedScrollView) view.findViewById(R.id.sv_theme);
                                                                    if (svTheme != null) {
                                                                        missingId = R.id.toolbar;
                                                                        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            missingId = R.id.tv_title;
                                                                            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                                                            if (tvTitle != null) {
                                                                                missingId = R.id.tv_view_all_local_theme;
                                                                                AppCompatTextView tvViewAllLocalTheme = (AppCompatTextView) view.findViewById(R.id.tv_view_all_local_theme);
                                                                                if (tvViewAllLocalTheme != null) {
                                                                                    missingId = R.id.tv_your_theme_label;
                                                                                    AppCompatTextView tvYourThemeLabel = (AppCompatTextView) view.findViewById(R.id.tv_your_theme_label);
                                                                                    if (tvYourThemeLabel != null) {
                                                                                        // Reached only when every lookup succeeded; the
                                                                                        // layout's root view must be a LinearLayout for this
                                                                                        // cast.
                                                                                        return new ThemeBinding((LinearLayout) view, clDefaultItem,
                                                                                                clMoreItem1, clMoreItem2, clYourTheme, ivAddItem1, ivAddItem2,
                                                                                                ivDefaultItemPreview, ivDeleteTheme, ivMoreItem1Preview, ivMoreItem2Preview, ivRemoveMoreItem1,
                                                                                                ivRemoveMoreItem2, ivSelectedItem1, ivSelectedItem2, ivSelectedItemDefault, svTheme,
                                                                                                toolbar, tvTitle, tvViewAllLocalTheme, tvYourThemeLabel);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if cl_more_item_1 is absent, missingId still holds R.id.cl_more_item_1 and the
        // message ends with that resource's full name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The living flag set on the next line is paired with the false call in onDestroy under
        // the same "theme_actvity" key.
        this.themeTracker = LockerPrefs.instance;
        themeTracker.setLivingActivity("theme_actvity", true);
        binding.tvTitle.setText(R.string.theme);

        ViewGroup.LayoutParams previewParams = binding.ivDefaultItemPreview.getLayoutParams();
        // The preview height is the screen height divided by 3.6. For example, a screen height of
        // 2400 gives 666.67, which the int cast truncates to 666.
        previewParams.height = (int) (AppUtils.getScreenHeight(requireActivity()) / 3.6f);
        binding.ivDefaultItemPreview.setLayoutParams(previewParams);

        // Previews are drawn before the badges. Both read the current Prefs values, so this pair
        // is repeated wherever those values change.
        refreshPreviews();
        updateSelectionBadges();

        // Attach click listeners
        binding.clDefaultItem.setOnClickListener(new DefaultItemClickListener(this));
        binding.ivAddItem1.setOnClickListener(new AddItem1ClickListener(this));
        binding.ivAddItem2.setOnClickListener(new AddItem2ClickListener(this));
        binding.ivMoreItem1Preview.setOnClickListener(new MoreItem1PreviewClickListener(this));
        binding.ivMoreItem2Preview.setOnClickListener(new MoreItem2PreviewClickListener(this));
        binding.clMoreItem1.setOnClickListener(new MoreItem1ClickListener(this));
        binding.clMoreItem2.setOnClickListener(new MoreItem2ClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance while unregister happens only in onDestroy, so
        // the isRegistered check keeps repeated starts from registering again.
        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while the fragment is still attached and requireActivity
        // can return the host.
        PictureLoader.get(requireActivity()).setPriority(Priority2.NORMAL);
        EventHub.getDefault().unregister(this);
        themeTracker.setLivingActivity("theme_actvity", false);
        super.onDestroy();
    }

    @EventHandler
    public void onPremiumActiveEvent(FlagHolder2 event) {
        // A null event is ignored. Any non-null event redraws previews and badges from Prefs
        // without reading the event's contents.
        if (event == null) {
            return;
        }
        refreshPreviews();
        updateSelectionBadges();
    }

    @EventHandler
    public void onUpdateStatusThemeDownload(ThemeDownloadEvent event) {

    }

    /**
     * Opens the {@link BackgroundManagerActivity} for custom image management.
     */
    public final void openBackgroundManager() {
        // The reset check runs before the launch guard, so a pending reset hides both slots even
        // when the launch is then skipped.
        if (pendingReset) {
            pendingReset = false;
            binding.clMoreItem1.setVisibility(View.GONE);
            binding.clMoreItem2.setVisibility(View.GONE);
        }
        // activityLaunching blocks a second launch until onActivityResult clears it; for example,
        // two quick taps start the activity once.
        if (activityLaunching) {
            return;
        }
        Intent intent = new Intent(requireActivity(), BackgroundManagerActivity.class);
        // Request code 102 is the one onActivityResult checks for a successful return.
        startActivityForResult(intent, 102);
        activityLaunching = true;
    }

    /**
     * Stores the selected wallpaper position, broadcasts the theme switch and updates the badges.
     *
     * @param position The wallpaper slot position (0=default, 1=slot1, 2=slot2).
     */
    public final void selectWallpaper(int position) {
        // The position is stored before the broadcast is sent and before the badges are redrawn,
        // so updateSelectionBadges reads the new value.
        Prefs.getInstance(requireActivity()).setWallpaperAtPosition(position);
        // The intent carries only the action, no extras.
        requireActivity().sendBroadcast(new Intent("applock_p_switch_theme"));
        updateSelectionBadges();
    }

    /***
     * Refreshes the preview images for slot 1 and slot 2.
     */
    public final void refreshPreviews() {
        // A slot's remove button is shown only when its stored path is non-empty; the preview load
        // runs either way.
        boolean isSlotOneEmpty = isSlotOneEmpty();
        loadSlot1Preview(!isSlotOneEmpty);
        loadSlot2Preview(!isSlotTwoEmpty());
    }

    /***
     * Updates the visibility of selection check-badges based on current preferences.
     */
    public final void updateSelectionBadges() {
        try {
            // Each badge is visible only when the stored position equals its own slot, so at most
            // one shows. A stored value other than 0, 1 or 2 hides all three.
            binding.ivSelectedItemDefault.setVisibility(
                    isWallpaperPosition(NONE) ? View.VISIBLE : View.GONE);
            binding.ivSelectedItem1.setVisibility(
                    isWallpaperPosition(1) ? View.VISIBLE : View.GONE);
            binding.ivSelectedItem2.setVisibility(
                    isWallpaperPosition(2) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A failure is printed and leaves the remaining badges as they were. An example is
            // requireActivity throwing IllegalStateException when the fragment is not attached.
            e.printStackTrace();
        }
    }

    /***
     * Checks if the specified wallpaper position is currently selected.
     *
     * @param position The wallpaper slot position (0=default, 1=slot1, 2=slot2).
     * @return {@code true} if the given position matches the current setting.
     */
    public final boolean isWallpaperPosition(int position) {
        // Prefs is read on every call, so each updateSelectionBadges pass performs three reads.
        return Prefs.getInstance(requireActivity()).getWallpaperAtPosition() == position;
    }

    /***
     * Checks if slot 1 (more item 1) has no image file set.
     *
     * @return {@code true} if slot 1 is empty.
     */
    public final boolean isSlotOneEmpty() {
        // A null path and an empty path both count as empty through TextUtils.isEmpty.
        return TextUtils.isEmpty(Prefs.getInstance(requireActivity()).getSelectItemPath(1));
    }

    /***
     * Loads and displays the preview for slot 1 (more item 1).
     *
     * @param showRemoveButton {@code true} to show the remove button of slot 1.
     */
    public final void loadSlot1Preview(boolean showRemoveButton) {
        // Loads the slot-1 path with the placeholder R.drawable.gt, with the memory cache skipped
        // and DATA disk caching requested.
        PictureLoader.with(this)
                .asDrawable()
                .load(Prefs.getInstance(requireActivity()).getSelectItemPath(1))
                .skipMemoryCache(true)
                .placeholder(ResourceHelper.getDrawable(R.drawable.gt))
                .diskCacheStrategy(CacheStrategy.DATA)
                .into(binding.ivMoreItem1Preview);
        // The remove button's visibility comes from the caller, not from the path loaded above;
        // refreshPreviews passes the result of the slot's non-empty check.
        binding.ivRemoveMoreItem1.setVisibility(showRemoveButton ? View.VISIBLE : View.GONE);
    }

    /***
     * Checks if slot 2 (more item 2) has no image file set.
     *
     * @return {@code true} if slot 2 is empty.
     */
    public final boolean isSlotTwoEmpty() {
        return TextUtils.isEmpty(Prefs.getInstance(requireActivity()).getSelectItemPath(2));
    }

    /***
     * Loads and displays the preview for slot 2 (more item 2).
     *
     * @param showRemoveButton {@code true} to show the remove button of slot 2.
     */
    public final void loadSlot2Preview(boolean showRemoveButton) {
        // Same load as slot 1, but from the slot-2 path; only the order of the placeholder and
        // skipMemoryCache calls differs.
        PictureLoader.with(this)
                .asDrawable()
                .load(Prefs.getInstance(requireActivity()).getSelectItemPath(2))
                .placeholder(ResourceHelper.getDrawable(R.drawable.gt))
                .skipMemoryCache(true)
                .diskCacheStrategy(CacheStrategy.DATA)
                .into(binding.ivMoreItem2Preview);
        binding.ivRemoveMoreItem2.setVisibility(showRemoveButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a confirmation dialog before removing a custom theme slot.
     *
     * @param slot The slot number to remove (1 or 2).
     */
    public final void showRemoveThemeDialog(int slot) {
        // A new dialog is built for each request; no preference changes until the user accepts.
        CustomizeDialog dialog = new CustomizeDialog(requireActivity());
        dialog.setTitleRes(R.string.dialog_remove_theme_cta_negavite);
        dialog.setMessageRes(R.string.dialog_remove_theme_message);
        dialog.setNegativeButtonRes(R.string.dialog_remove_theme_title);
        dialog.setPositiveButtonRes(R.string.dialog_remove_theme_cta_possitive);
        // The anonymous listener captures slot. Cancelling leaves every preference and view
        // untouched.
        dialog.listener = new CustomizeDialog.OnclickPermssionListener() {
            @Override
            public void onAccept() {
                // clearSelectedImage has to run before the slot path is emptied below, because it
                // compares that stored path with the ImageFirst file.
                clearSelectedImage(slot);
                if (slot == 1) {
                    // Only slots 1 and 2 are emptied and hidden. Any other slot value still goes
                    // through clearSelectedImage and the fallback check.
                    Prefs.getInstance(requireActivity()).setSlotItemPath(1, "");
                    binding.clMoreItem1.setVisibility(View.GONE);
                }
                if (slot == 2) {
                    Prefs.getInstance(requireActivity()).setSlotItemPath(2, "");
                    binding.clMoreItem2.setVisibility(View.GONE);
                }
                // The selection falls back to the default item only when the removed slot was
                // selected. Unlike selectWallpaper, no theme-switch broadcast is sent here.
                if (isWallpaperPosition(slot)) {
                    Prefs.getInstance(requireActivity()).setWallpaperAtPosition(0);
                }
                // Redraws after the Prefs writes, so the emptied slot loses its remove button and
                // the badges follow any fallback to position 0.
                refreshPreviews();
                updateSelectionBadges();
            }
            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }

    /**
     * Clears the stored first gallery image if the slot holds it, otherwise the last one.
     *
     * @param slot The slot number being removed.
     */
    public final void clearSelectedImage(int slot) {
        // Example: if slot 2's path equals the absolute path of the vault file "ImageFirst", the
        // first gallery image entry is emptied. Any other path, including an empty one, empties
        // the last gallery image entry instead.
        String selectedPath = Prefs.getInstance(requireActivity()).getSelectItemPath(slot);
        File firstImageFile = AppUtils.getVaultFile(requireActivity(), "ImageFirst");
        if (TextUtils.equals(selectedPath, firstImageFile.getAbsolutePath())) {
            Prefs.getInstance(requireActivity()).setFirstImageFileGallery("");
        } else {
            Prefs.getInstance(requireActivity()).setLastImageFileGallery("");
        }
    }

    /**
     * Handles results from activities (e.g., {@link BackgroundManagerActivity}).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every request and result code, including a cancelled return, so
        // openBackgroundManager can launch again.
        activityLaunching = false;

        // Returned from Background Manager with a selection
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // A result other than RESULT_OK for request 102 leaves the screen as it is.
            refreshPreviews();
            updateSelectionBadges();
        }

        // Request code 1024 triggers the overlay permission check whatever resultCode is.
        if (requestCode == 1024) {
            PermissionHelper.checkOverlayPermission(requireActivity());
        }
    }

}

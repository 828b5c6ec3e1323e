/*
 * Handles a click on the theme preview's apply action for the item at the activity's current
 * position. A downloaded item is written into one of two theme slots through applyTheme; an item
 * not yet downloaded starts DownloadService, unless another download is pending, in which case a
 * toast is shown instead. All state it reads and changes, items, position, pendingPosition,
 * selectedItem and the stored download position, lives on the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.theme.PreviewThemeActivity;
import app.theme.download.DownloadService;

import com.pinpatternlock.applock.fingerprintunlock.R;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;
import securitylock.fingerlock.pref.Prefs;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final PreviewThemeActivity activity;

    public final void onClick(View view) {
        // items and position must already be valid here, since get throws otherwise; the null
        // check only covers a null element.
        BackgroundItemModel item = (BackgroundItemModel) this.activity.items.get(this.activity.position);
        if (item != null) {
            PreviewThemeActivity previewThemeActivity;
            if (this.activity.isDownloaded(item)) {
                int position = this.activity.position;
                BackgroundItemModel item2 = (BackgroundItemModel) this.activity.items.get(position);
                // Slot choice: slot 1 whenever it is empty, whatever slot 2 holds, else slot 2
                // when that is empty.
                if (this.activity.isSlotOneEmpty() && this.activity.isSlotTwoEmpty()) {
                    this.activity.applyTheme(1, item2);
                } else {
                    if (this.activity.isSlotOneEmpty() && !this.activity.isSlotTwoEmpty()) {
                        this.activity.applyTheme(1, item2);
                    } else if (!this.activity.isSlotOneEmpty() && this.activity.isSlotTwoEmpty()) {
                        this.activity.applyTheme(2, item2);
                    } else {
                        // Both slots are taken: move slot 2 into slot 1 and put the new item into slot 2
                        Prefs.getInstance(this.activity).setSlotItemPath(1, Prefs.getInstance(this.activity).getSelectItemPath(2));
                        Prefs.getInstance(this.activity).setSlotTextColor(1, Prefs.getInstance(this.activity).getSlotTextColor(2));
                        this.activity.applyTheme(2, item2);
                    }
                }
            } else if (this.activity.pendingPosition != -1) {
                Toast.makeText(this.activity, R.string.on_download_alert, 0).show();
            } else {
                int position2 = this.activity.position;
                // Bounds check before marking this position pending; the pending position is also
                // stored under k_download_stage_position in the theme source's editor.
                if (this.activity.items != null && this.activity.items.size() > position2) {
                    previewThemeActivity = this.activity;
                    previewThemeActivity.pendingPosition = position2;
                    previewThemeActivity = this.activity;
                    previewThemeActivity.selectedItem = (BackgroundItemModel) previewThemeActivity.items.get(position2);
                    this.activity.items.set(position2, this.activity.selectedItem);
                    this.activity.themeSource.editor.putInt("k_download_stage_position", position2).apply();
                    Intent intent = new Intent(this.activity, DownloadService.class);
                    Bundle bundle = new Bundle();
                    // The item reaches DownloadService as a Parcelable extra named
                    // DownloadWallpaperItem.
                    bundle.putParcelable("DownloadWallpaperItem", this.activity.selectedItem);
                    intent.putExtras(bundle);
                    this.activity.startService(intent);
                }
            }
        }
    }

    public ThemeItemClickListener(PreviewThemeActivity previewThemeActivity) {
        this.activity = previewThemeActivity;
    }
}

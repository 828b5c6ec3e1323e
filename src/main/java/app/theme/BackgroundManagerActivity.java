/*
 * Shows a three-column grid of backgrounds. The first tile is always a fixed entry for picking an
 * image from the gallery, and after it come stored items read from an encrypted JSON file.
 * getBinding inflates the layout and checks each required view, then initViews wires the title,
 * the back button, the adapter and the item listener. The result launchers are registered as
 * fields, so they exist before the activity starts. When a permission request returns, a grant
 * opens the gallery and a denial shows a dialog that is told whether the denial is permanent.
 */
package app.theme;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.decrypt.Security;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BackgroundManagerItemListener;
import unnamed.BackgroundResultCallback;
import unnamed.BaseBindingActivity;
import unnamed.GalleryResultCallback;
import unnamed.GridSpacingItemDecoration;
import unnamed.JsonUtils;
import unnamed.LayoutBinding;
import unnamed.ListBinding;
import unnamed.StoragePermissions;
import unnamed.ThemeBackgroundAdapter;

public class BackgroundManagerActivity extends BaseBindingActivity {
    /**
     * Holds the gallery entry at index 0, followed by the stored items whose files exist. The same
     * list is handed to the adapter.
     */
    public List<BackgroundItemModel> items;
    /**
     * registerForActivityResult must run before the activity reaches STARTED, and field
     * initialization guarantees that. Each callback receives this activity so it can act on the
     * result.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundResultCallback(this));
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultCallback(this));
    public ThemeBackgroundAdapter adapter;


    @Override
    public LayoutBinding getBinding() {
        // The root is cast to LinearLayout for the binding, so the top element of the layout must
        // be a LinearLayout.
        View root = getLayoutInflater().inflate(R.layout.a4, null, false);
        // missingId always names the view currently being looked up, and each successful lookup
        // advances it. On failure it therefore names the first absent view; for example, a layout
        // without a toolbar reports R.id.toolbar.
        int missingId = R.id.iv_back;
        AppCompatImageView ivBack = root.findViewById(R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.rv_background_item;
            RecyclerView rvBackgroundItem = root.findViewById(R.id.rv_background_item);
            if (rvBackgroundItem != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = root.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.tv_title;
                    AppCompatTextView tvTitle = root.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        return new ListBinding((LinearLayout) root, ivBack, rvBackgroundItem, toolbar, tvTitle);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The exception message carries the resource
        // name of that view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((ListBinding) binding).title.setText(getString(R.string.label_theme_default));
        ((ListBinding) binding).avatar.setOnClickListener(new BackClickListener(this));
        // A placeholder with rowId -1 and empty URLs, always placed at index 0 ahead of any stored
        // items.
        BackgroundItemModel model = new BackgroundItemModel();
        model.rowId = -1;
        model.name = "Background From Galley";
        model.downloadUrl = "";
        model.selected = false;
        model.previewUrl = "";
        model.isNew = false;
        model.textColor = "#ffffff";
        items = new ArrayList<>();
        items.add(model);
        adapter = new ThemeBackgroundAdapter(this, items, 2, 2);
        // dp16 is truncated to whole pixels and used as the spacing between cells. The
        // decoration's column count of 3 matches the span of the GridLayoutManager.
        int pdg = (int) getResources().getDimension(R.dimen.dp16);
        ((ListBinding) binding).list.setLayoutManager(new GridLayoutManager(this, 3));

        ((ListBinding) binding).list.addItemDecoration(new GridSpacingItemDecoration(3, pdg, true));
        ((ListBinding) binding).list.setAdapter(adapter);
        adapter.onItemListener = new BackgroundManagerItemListener(this);
        // The decoded Base64 string names the file to read. Its text is decrypted before it is
        // parsed as JSON.
        String text = AppUtils.readFileText(this, new String(Base64.decode("c3RvcmVEYXRhLmpzb24=", Base64.DEFAULT)));
        if (!TextUtils.isEmpty(text)) {
            List<BackgroundItemModel> itemModels = null;
            // A decryption or parse failure is only logged. itemModels then stays null, and the
            // list keeps just the gallery entry.
            try {
                itemModels = JsonUtils.toList(Security.decryptAES(text), BackgroundItemModel[].class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemModels != null) {
                // Stored entries whose getDisplayName path no longer exists on disk are skipped.
                for (BackgroundItemModel itemModel : itemModels) {
                    File file = new File(itemModel.getDisplayName(BackgroundManagerActivity.this));
                    if (file.exists()) {
                        items.add(itemModel);
                    }
                }
            }
            // Runs only when the file had text. An empty read leaves the adapter with the single
            // gallery entry it was built with.
            adapter.setItems(items);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers an empty result array when the request is interrupted, and that case is
        // ignored here.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first entry of grantResults decides the outcome. A grant goes on to the gallery
        // that the access was asked for.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // The permanently-denied state is recomputed and stored in the shared static before
            // the dialog is shown with it.
            StoragePermissions.permanentlyDenied = StoragePermissions.isPermanentlyDenied(this);
            StoragePermissions.showPermissionDialog(BackgroundManagerActivity.this, 2, StoragePermissions.permanentlyDenied);

        } else {
            BackgroundManagerItemListener.pickFromGallery(this);
        }
    }
}

package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The theme store's layout (be): the grid of every store theme under a toolbar.
 */
public final class StoreThemeBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appbarLayout;
    public final AppCompatImageView ivBack;
    public final ImageView ivScrollUp;
    public final RecyclerView rvAllStoreTheme;
    public final Toolbar toolbar;
    public final AppCompatTextView tvTitle;

    public StoreThemeBinding(ConstraintLayout root, AppBarLayout appbarLayout, AppCompatImageView ivBack,
                             ImageView ivScrollUp, RecyclerView rvAllStoreTheme, Toolbar toolbar,
                             AppCompatTextView tvTitle) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.ivBack = ivBack;
        this.ivScrollUp = ivScrollUp;
        this.rvAllStoreTheme = rvAllStoreTheme;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

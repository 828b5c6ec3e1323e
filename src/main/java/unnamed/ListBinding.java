/*
 * View binding that keeps a linear-layout root, an image view, a recycler view and a text view,
 * and exposes the root as the binding's view. The toolbar passed to the constructor is not kept in
 * any field.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements LayoutBinding {
    public final LinearLayout root;
    public final AppCompatImageView avatar;
    public final RecyclerView list;
    public final AppCompatTextView title;

    public ListBinding(LinearLayout layout, AppCompatImageView avatar, RecyclerView list, Toolbar toolbar, AppCompatTextView title) {
        this.root = layout;
        this.avatar = avatar;
        this.list = list;
        this.title = title;
    }

    // LayoutBinding implementation
    @Override
    public View getRoot() {
        // The LinearLayout given to the constructor, returned unchanged on every call.
        return root;
    }
}

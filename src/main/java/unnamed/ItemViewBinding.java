/*
 * Holds a bound item layout. The constructor receives nineteen views but keeps only the root, the
 * recycler view and two of the text views. getRoot hands back that root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewBinding implements LayoutBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public ItemViewBinding(LinearLayout linearLayout,  ConstraintLayout constraintLayout,  AppCompatImageView appCompatImageView,  AppCompatImageView appCompatImageView2,  AppCompatImageView appCompatImageView3,  AppCompatImageView appCompatImageView4,  AppCompatImageView appCompatImageView5,  LinearLayout linearLayout2,  LinearLayout linearLayout3, RecyclerView recyclerView,  TextView textView,  TextView textView2,  TextView textView3,  TextView textView4,  TextView textView5,  TextView textView6,  TextView textView7,  TextView textView8,  TextView textView9) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        // The first and last text parameters become the title and subtitle. The other seven text
        // views, all five image views and the inner layouts are not kept.
        this.titleView = textView;
        this.subtitleView = textView9;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}

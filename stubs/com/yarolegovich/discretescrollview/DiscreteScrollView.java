// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which Maven Central does
// not serve: the horizontal list of apps that the RAM boost scrolls through. The app calls only
// scrollToPosition and getCurrentItem, the position last scrolled to; the library's centred
// snapping and item transformations are not here.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {

    private int currentItem;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        super.scrollToPosition(position);
    }
}

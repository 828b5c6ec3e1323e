package unnamed;

import androidx.annotation.NonNull;

import app.dravinia.result.ResultActivity;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the boost result's app bar from being dragged by itself: it moves only with the content
 * scrolled below it.
 */
public class AppBarDragCallback extends AppBarLayout.Behavior.DragCallback {
    public final ResultActivity activity;

    public AppBarDragCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return false;
    }
}

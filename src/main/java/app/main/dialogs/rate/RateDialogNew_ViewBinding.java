/*
 * Butter Knife binding for RateDialogNew. The constructor looks up the required rv_rate_star
 * RecyclerView and then always throws a NullPointerException, so construction never completes.
 * unbind always throws IllegalStateException.
 */
package app.main.dialogs.rate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class RateDialogNew_ViewBinding implements Unbinder {

    public RateDialogNew_ViewBinding(RateDialogNew target, View view) {
        // Butter Knife throws if the view is absent or is not a RecyclerView.
        RecyclerView rateStarList = Utils.findRequiredViewAsType(view, R.id.rv_rate_star, "field 'rvRateStar'",
                RecyclerView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Shows a five-star rating dialog. onCreateView inflates the layout and binds its views into an
 * ItemViewBinding, stopping at the first missing view. onViewCreated then relies on that binding
 * to fill a five-column grid with one StarItem per star, attach a StarAdapter whose select
 * listener refers back to this dialog, and wire the not-now and submit listeners. Order matters:
 * binding stays null until onCreateView has run.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

public class RateDialog extends bm3 {

    public int selectedStar;
    /**
     * The icon, empty-icon and hint arrays are parallel: index 0 is the first star and index 4 the
     * fifth, matching the hints from terrible to awesome.
     */
    public final int[] starFilledIcons = new int[]{
            R.drawable.qd, R.drawable.qf,
            R.drawable.qh, R.drawable.qj,
            R.drawable.ql
    };
    public final int[] starEmptyIcons = new int[]{
            R.drawable.qe, R.drawable.qg,
            R.drawable.qi, R.drawable.qk,
            R.drawable.qm
    };
    public final int[] starHints = new int[]{
            R.string.rate_hint_terrible, R.string.rate_hint_bad, R.string.rate_hint_okay, R.string.rate_hint_good, R.string.rate_hint_awesome
    };

    /**
     * Rebuilt on each onViewCreated, holding one item per star in star order.
     */
    public List<StarItem> starItems;
    /**
     * Null until onCreateView succeeds; onViewCreated reads it without a check.
     */
    public ItemViewBinding binding;
    public RateListener listener;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflated without a parent, so the root's XML layout params are not applied. The root
        // must be a LinearLayout, or the cast further down throws ClassCastException.
        View localView = getLayoutInflater().inflate(R.layout.ex, null, false);
        // Binds every required view in order; the first missing one is reported by its resource name.
        int missingId;
        // missingId is updated before each lookup, so a break leaves it naming the view that came
        // back null. For example, a layout lacking iv_star_3 stops with missingId set to
        // R.id.iv_star_3.
        bind: {
            missingId = R.id.cl_star_bar;
            ConstraintLayout starBar = (ConstraintLayout) localView.findViewById(R.id.cl_star_bar);
            if (starBar == null) break bind;
            missingId = R.id.iv_star_1;
            AppCompatImageView star1 = (AppCompatImageView) localView.findViewById(R.id.iv_star_1);
            if (star1 == null) break bind;
            missingId = R.id.iv_star_2;
            AppCompatImageView star2 = (AppCompatImageView) localView.findViewById(R.id.iv_star_2);
            if (star2 == null) break bind;
            missingId = R.id.iv_star_3;
            AppCompatImageView star3 = (AppCompatImageView) localView.findViewById(R.id.iv_star_3);
            if (star3 == null) break bind;
            missingId = R.id.iv_star_4;
            AppCompatImageView star4 = (AppCompatImageView) localView.findViewById(R.id.iv_star_4);
            if (star4 == null) break bind;
            missingId = R.id.iv_star_5;
            AppCompatImageView star5 = (AppCompatImageView) localView.findViewById(R.id.iv_star_5);
            if (star5 == null) break bind;
            missingId = R.id.linearLayout;
            LinearLayout innerLayout = (LinearLayout) localView.findViewById(R.id.linearLayout);
            if (innerLayout == null) break bind;
            // The root is not looked up; it is the inflated view itself, cast rather than checked.
            LinearLayout rootLayout = (LinearLayout) localView;
            missingId = R.id.rv_rate_star;
            RecyclerView starList = (RecyclerView) localView.findViewById(R.id.rv_rate_star);
            if (starList == null) break bind;
            missingId = R.id.tv_not_now_rate;
            TextView notNowText = (TextView) localView.findViewById(R.id.tv_not_now_rate);
            if (notNowText == null) break bind;
            missingId = R.id.tv_rate_bottom_desc;
            TextView bottomDescText = (TextView) localView.findViewById(R.id.tv_rate_bottom_desc);
            if (bottomDescText == null) break bind;
            missingId = R.id.tv_rate_bottom_title;
            TextView bottomTitleText = (TextView) localView.findViewById(R.id.tv_rate_bottom_title);
            if (bottomTitleText == null) break bind;
            missingId = R.id.tv_star_1_desc;
            TextView star1Desc = (TextView) localView.findViewById(R.id.tv_star_1_desc);
            if (star1Desc == null) break bind;
            missingId = R.id.tv_star_2_desc;
            TextView star2Desc = (TextView) localView.findViewById(R.id.tv_star_2_desc);
            if (star2Desc == null) break bind;
            missingId = R.id.tv_star_3_desc;
            TextView star3Desc = (TextView) localView.findViewById(R.id.tv_star_3_desc);
            if (star3Desc == null) break bind;
            missingId = R.id.tv_star_4_desc;
            TextView star4Desc = (TextView) localView.findViewById(R.id.tv_star_4_desc);
            if (star4Desc == null) break bind;
            missingId = R.id.tv_star_5_desc;
            TextView star5Desc = (TextView) localView.findViewById(R.id.tv_star_5_desc);
            if (star5Desc == null) break bind;
            missingId = R.id.tv_submit_rate;
            TextView submitText = (TextView) localView.findViewById(R.id.tv_submit_rate);
            if (submitText == null) break bind;
            // Reached only when all seventeen lookups found a view; rootLayout fills two of the
            // constructor's slots.
            binding = new ItemViewBinding(rootLayout, starBar, star1, star2, star3, star4, star5,
                    innerLayout, rootLayout, starList, notNowText, bottomDescText, bottomTitleText,
                    star1Desc, star2Desc, star3Desc, star4Desc, star5Desc, submitText);
            return rootLayout;
        }
        // Reached only through a break; getResourceName turns the id into its full resource name
        // for the message.
        String resourceName = localView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.hr;
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle)
    {
        super.onViewCreated(paramView, paramBundle);
        this.starItems = new ArrayList<>();
        // Five columns put all five star items on one row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.recyclerView.setNestedScrollingEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER, so the grid shows no overscroll effect. With nested
        // scrolling off, the grid does not scroll along with a parent.
        binding.recyclerView.setOverScrollMode(2);
        // i runs from 0 to 4, one StarItem per star, each starting with its empty icon and its
        // hint; e.g. i = 2 gives starEmptyIcons[2] with rate_hint_okay.
        for (int i = 0; i <= 4 ; i++)
            this.starItems.add(new StarItem(this.starEmptyIcons[i], this.starHints[i], false));
        StarAdapter adapter = new StarAdapter(getContext(), this.starItems);
        binding.recyclerView.setAdapter(adapter);
        // Set after the adapter is attached, and given both this dialog and the adapter, so a
        // selection can reach either.
        adapter.selectListener = new StarSelectListener(this, adapter);
        // titleView gets the not-now listener and subtitleView the submit listener;
        // ItemViewBinding decides which views these fields hold.
        binding.titleView.setOnClickListener(new NotNowClickListener(this));
        binding.subtitleView.setOnClickListener(new SubmitClickListener(this));
    }

    public interface RateListener {
    }
}

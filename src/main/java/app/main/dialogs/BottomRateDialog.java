/*
 * Shows a five-star rating bottom sheet: onCreateView inflates and binds the layout, onViewCreated
 * fills the grid with star items, and onViewClicked handles the submit and not-now buttons. A
 * rating of five opens app rating, and lower ratings open a feedback message. Both paths mark the
 * app as rated and close the dialog stored on the host MainActivity. Without a rateListener, the
 * buttons only validate the rating.
 */
package app.main.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.MainRateListener;
import unnamed.RateAdapter;
import unnamed.RateItem;
import unnamed.RateItemClickListener;

public class BottomRateDialog extends BottomSheetDialogFragment {
    @BindView(R.id.tv_submit_rate)
    public TextView tvSubmitRate;
    public RateListener rateListener;
    @BindView(R.id.rv_rate_star)
    public RecyclerView rvRateStar;
    public List<RateItem> rateItems;
    /**
     * The star drawable arrays and starHints are index-aligned, one entry per star, from one star
     * at index 0 to five stars at index 4.
     */
    public int[] starDrawables = {R.drawable.jk, R.drawable.jm, R.drawable.jo, R.drawable.jq, R.drawable.js};

    public int[] starDrawablesAlt = {R.drawable.jl, R.drawable.jn, R.drawable.jp, R.drawable.jr, R.drawable.jt};
    public int[] starHints = {R.string.rate_hint_terrible, R.string.rate_hint_bad, R.string.rate_hint_okay, R.string.rate_hint_good, R.string.rate_hint_awesome};
    /**
     * Zero means no star has been chosen; this class only reads the value, and a submit while it
     * is zero shows a toast and stops.
     */
    public int selectedRating;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try {
            // On an inflate or bind failure the error is printed and null is returned, so the
            // fragment has no view and onViewCreated is not invoked.
            View view = inflater.inflate(R.layout.bottom_rate, container, false);
            ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * rateListener is cast to MainRateListener in every branch, so any other implementation throws
     * ClassCastException here.
     */
    @OnClick({R.id.tv_submit_rate, R.id.tv_not_now_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_rate:
                if (selectedRating == 0) {
                    Toast.makeText(getContext(), getString(R.string.dialog_toast_rate), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rateListener != null) {
                    // Only 5 counts as high: a rating of 4 takes the feedback branch, while 5 logs
                    // the high-star event and opens app rating.
                    if (selectedRating > 4) {
                        MainRateListener listener = (MainRateListener) rateListener;
                        FirebaseAnalytics.getInstance(listener.activity).logEvent("rate_home_bottom_hight_star", null);
                        AppUtils.rateApp(listener.activity);
                        AppPreferences preferences = listener.activity.preferences;
                        if (preferences != null) {
                            preferences.setRated(true);
                        }
                        BottomSheetDialogFragment rateDialog = listener.activity.rateDialog;
                        if (rateDialog != null) {
                            rateDialog.dismiss();
                        }
                        return;
                    } else {
                        MainRateListener listener = (MainRateListener) rateListener;
                        FirebaseAnalytics.getInstance(listener.activity).logEvent("rate_home_bottom_low_star", null);
                        Toast.makeText(listener.activity, R.string.on_low_rate_submit, Toast.LENGTH_SHORT).show();
                        MainActivity activity = listener.activity;
                        // The feedback address comes from the activity's preferences, and the
                        // rated flag is set for low ratings just as for high ones.
                        AppUtils.sendFeedback(activity, activity.preferences.getFeedbackAddress());
                        AppPreferences preferences = listener.activity.preferences;
                        if (preferences != null) {
                            preferences.setRated(true);
                        }
                        BottomSheetDialogFragment rateDialog = listener.activity.rateDialog;
                        if (rateDialog != null) {
                            rateDialog.dismiss();
                        }
                        return;
                    }
                }
                break;
            case R.id.tv_not_now_rate:
                if (rateListener != null) {
                    // Closes the dialog held in the activity's rateDialog field, rather than
                    // calling dismiss on this fragment directly.
                    BottomSheetDialogFragment rateDialog = ((MainRateListener) rateListener).activity.rateDialog;
                    if (rateDialog != null) {
                        rateDialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rateItems = new ArrayList<>();
        // A span count of 5 puts all five stars in one row; nested scrolling and overscroll are
        // turned off, so the grid stays static inside the sheet.
        rvRateStar.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvRateStar.setNestedScrollingEnabled(false);
        rvRateStar.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Items start unselected and use the alternate drawable set; rvRateStar is non-null here
        // only because ButterKnife.bind ran in onCreateView.
        for (int i = 0; i <= 4; i++) {
            rateItems.add(new RateItem(starDrawablesAlt[i], starHints[i], false));
        }
        RateAdapter onRateAdapter = new RateAdapter(getContext(), rateItems);
        rvRateStar.setAdapter(onRateAdapter);

        // The click listener receives both this fragment and the adapter, so item taps can reach
        // the dialog's state and the list.
        onRateAdapter.itemClickListener = new RateItemClickListener(this, onRateAdapter);
    }

    @Override
    public int getTheme() {
        // BottomSheetDialogFragment builds its dialog with this theme resource.
        return R.style.fj;
    }

    public interface RateListener {
    }
}

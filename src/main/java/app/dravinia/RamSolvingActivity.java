/*
 * Shows either the finished screen or the running optimisation, depending on the "extra_solved"
 * extra. In the finished case, the content layout's children are swapped for a
 * CompletedContentView. Otherwise, a RepeatingTicker is posted on a main-looper Handler with a
 * KillStepCallback and a counter starting at DEFAULT_VALUE. The status text is written at once,
 * and the close button opens a confirmation dialog. onDestroy drops everything pending on that
 * handler, and the back key does nothing.
 */
package app.dravinia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dravinia.view.AnimationTextViewScan;
import app.dravinia.view.CompletedView;

import com.airbnb.lottie.LottieAnimationView;
import com.obleria.billing.view.ToolbarBack;
import com.pinpatternlock.applock.fingerprintunlock.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityRamSolvingBinding;
import unnamed.BaseBindingActivity;
import unnamed.CompletedContentView;
import unnamed.CompletedListener;
import unnamed.ConfirmDialog;
import unnamed.KillStepCallback;
import unnamed.LayoutBinding;
import unnamed.RamBoostManager;
import unnamed.RepeatingTicker;
import unnamed.SafeClickListener;

public class RamSolvingActivity extends BaseBindingActivity {

    /**
     * Starting value of the ticker counter, and the second number shown in the status text.
     */
    public static final int DEFAULT_VALUE = 0;

    public Handler handler;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean isSolved = intent.getBooleanExtra("extra_solved", false);
        if (isSolved) {
            ViewGroup viewGroup = ((ActivityRamSolvingBinding) binding).contentLayout;
            CompletedListener completeListener = new CompletedListener(this);
            int defaultValue = CompletedView.NONE;
            // Clearing first leaves the completed view as the only child of the content layout.
            viewGroup.removeAllViews();
            viewGroup.addView(new CompletedContentView(viewGroup.getContext(), completeListener),
                    new ViewGroup.LayoutParams(-1, -1));
        } else {
            // Fails fast with a NullPointerException if the boost manager singleton is not
            // available.
            Objects.requireNonNull(RamBoostManager.getInstance());
            KillStepCallback killStep = new KillStepCallback(this);
            AtomicInteger countingValue = new AtomicInteger(DEFAULT_VALUE);
            // A main-looper handler makes the ticks run on the UI thread. It is kept in a field so
            // onDestroy can cancel them.
            Handler handler = new Handler(Looper.getMainLooper());
            this.handler = handler;
            long repeatTime = 1000L;
            // The first tick fires 1000 ms after start, and the ticker is given the same handler
            // and interval.
            handler.postDelayed(new RepeatingTicker(killStep, countingValue, DEFAULT_VALUE, handler, repeatTime), repeatTime);
            // Called once here so the status text is filled in before the first tick, a second
            // later.
            updateKillCount();
            ((ActivityRamSolvingBinding) binding).closeButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Activity activity = RamSolvingActivity.this;
                    // The dialog text comes from the stop_optimize string, and the dialog is shown
                    // each time the close button is clicked.
                    ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.stop_optimize));
                    dialog.listener = new ConfirmDialog.OnConfirmListener() {
                    };
                    dialog.show();
                }
            });

        }
    }

    /**
     * Writes the status line from the scroller position. getCurrentItem is zero-based, so item 0
     * is shown as 1; the second number is always DEFAULT_VALUE here.
     */
    public final void updateKillCount() {
        ActivityRamSolvingBinding binding = (ActivityRamSolvingBinding) this.binding;
        int nextCount = binding.appsScrollView.getCurrentItem() + 1;
        int touchCount = DEFAULT_VALUE;
        binding.statusText.setText(getString(R.string.rabbit_ram_app_killing_number, nextCount, touchCount));
    }
    @Override
    public LayoutBinding getBinding() {
        // Looks up each required view in turn, setting id before each lookup. When a lookup
        // returns null, control falls through with id naming that view. For example, if
        // tv_processing is missing, the exception names tv_processing.
        View view = getLayoutInflater().inflate(R.layout.b5, null, false);
        int id = R.id.dsv_apps;
        DiscreteScrollView appsView = (DiscreteScrollView) view.findViewById(R.id.dsv_apps);
        if (appsView != null) {
            id = R.id.iv_animation;
            LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.iv_animation);
            if (animationView != null) {
                id = R.id.iv_close;
                ToolbarBack closeButton = (ToolbarBack) view.findViewById(R.id.iv_close);
                if (closeButton != null) {
                    // The root of the inflated layout must be a ConstraintLayout. It is passed to
                    // the binding twice, as the root and as a further argument.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    id = R.id.tv_processing;
                    AnimationTextViewScan processingView = (AnimationTextViewScan) view.findViewById(R.id.tv_processing);
                    if (processingView != null) {
                        id = R.id.tv_processing_status;
                        AppCompatTextView statusView = (AppCompatTextView) view.findViewById(R.id.tv_processing_status);
                        if (statusView != null) {
                            id = R.id.view_ontop;
                            View onTopView = view.findViewById(R.id.view_ontop);
                            if (onTopView != null) {
                                return new ActivityRamSolvingBinding(layout, appsView, animationView, closeButton,
                                        layout, processingView, statusView, onTopView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(RamBoostManager.getInstance());
        if (this.handler != null) {
            // Passing null removes every pending post on this handler, including the ticker, so no
            // tick runs after destroy. The handler is null when the finished branch ran.
            this.handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * super is not called, so the back key neither finishes nor changes this screen.
     */
    @Override
    public void onBackPressed() {
    }
}

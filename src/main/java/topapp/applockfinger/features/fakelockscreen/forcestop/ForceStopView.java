/*
 * Custom layout that draws the fake force-stop dialog and reports the outcome of a try through
 * OnForceStopListener. init inflates view_force_stop_fake into this view, finds the app-name text
 * and measures the slide threshold. It also hooks the close button: a click reports onFail, while
 * touches go to ForceStopTouchListener, which is given this view. setActiveLock hides the slide
 * animation once lock mode is on.
 */
package topapp.applockfinger.features.fakelockscreen.forcestop;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ForceStopTouchListener;

public class ForceStopView extends RelativeLayout {
    public TextView appNameText;
    public Context context;
    /**
     * Set by the hosting activity through setListener; each callback is skipped while this is
     * still null.
     */
    public OnForceStopListener listener;
    public LottieAnimationView slideAnimation;

    public boolean activeLock;
    public int dragStartX;
    public boolean initialized = false;
    /**
     * Stays 0 until the runnable posted in init has run.
     */
    public int slideThreshold;
    public int swipeCount;

    public interface OnForceStopListener {
        void onFail();

        void onSuccess();
    }

    public ForceStopView(Context context) {
        super(context);
        init(context);
    }

    public ForceStopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        try {
            ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_force_stop_fake, this, true);
            TextView tvClose = (TextView) findViewById(R.id.tv_close);
            this.appNameText = (TextView) findViewById(R.id.textView1);
            // Posted so the width is read after the button is laid out; during inflation the width
            // is still 0. Example: a 400-pixel-wide button gives a threshold of 180.
            tvClose.post(new Runnable() {
                @Override
                public void run() {
                    // Slide distance needed to trigger: 45% of the close button width
                    slideThreshold = (tvClose.getWidth() * 45) / 100;
                }
            });
            this.slideAnimation = (LottieAnimationView) findViewById(R.id.lv_slide);
            if (activeLock) {
                slideAnimation.I();
                slideAnimation.setVisibility(View.GONE);
            }
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            });
            tvClose.setOnTouchListener(new ForceStopTouchListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActiveLock(boolean flag) {
        this.activeLock = flag;
        // The null check covers the case where inflation failed in init and the animation view was
        // never found.
        if (this.activeLock && this.slideAnimation != null) {
            this.slideAnimation.I();
            this.slideAnimation.setVisibility(View.GONE);
        }
    }

    public void setAppName(String str) {
        try {
            // The app name is inserted into the force_stop_stopped format string. If appNameText
            // is null because inflation failed, the exception is caught and printed.
            this.appNameText.setText(String.format(this.context.getString(R.string.force_stop_stopped), str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnForceStopListener onForceStopListener) {
        this.listener = onForceStopListener;
    }
}

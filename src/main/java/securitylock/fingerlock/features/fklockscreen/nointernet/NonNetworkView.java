/*
 * Compound view for the fake "no connection" screen whose OK button quietly counts taps. init
 * inflates the layout and makes this view the button's touch listener. onTouch hides the slide
 * animation on each press, schedules a delayed runnable once, and counts quick consecutive taps.
 * The third tap in a chain calls tripleTapListener.onSuccess once and then drops the listener.
 */
package securitylock.fingerlock.features.fklockscreen.nointernet;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.NonNetworkRetryRunnable;

public class NonNetworkView extends RelativeLayout implements View.OnTouchListener {

    public LottieAnimationView slideAnimation;
    public boolean animationHidden;
    /**
     * True until the first press, so the delayed runnable is scheduled only once per view.
     */
    public boolean firstTouch = true;
    /**
     * Length of the current chain of quick taps; lastTapTime and touchDownTime hold wall-clock
     * milliseconds.
     */
    public int tapCount = 0;
    public long lastTapTime = 0;
    public long touchDownTime = 0;
    public TripleTapListener tripleTapListener;

    public NonNetworkView(Context context) {
        super(context);
        init(context);
    }

    public NonNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void init(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                inflater.inflate(R.layout.view_no_connect_fk, this, true);
            }
            findViewById(R.id.btn_ok).setOnTouchListener(this);
            slideAnimation = findViewById(R.id.lv_slide);
            if (animationHidden) {
                slideAnimation.cancelAnimation();
                slideAnimation.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press start time, used on release to reject long presses.
                touchDownTime = System.currentTimeMillis();
                if (slideAnimation != null) {
                    slideAnimation.cancelAnimation();
                    slideAnimation.setVisibility(GONE);
                }
                if (firstTouch) {
                    Handler handler = new Handler();
                    // Runs about 2000 ms after the first press, on the thread that created this
                    // Handler.
                    handler.postDelayed(new NonNetworkRetryRunnable(this), 2000);
                    firstTouch = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A press held longer than 500 ms breaks the chain and clears both tap fields.
                if (System.currentTimeMillis() - touchDownTime > 500) {
                    tapCount = 0;
                    lastTapTime = 0;
                    break;
                }
                // A tap continues the chain only if it ends within 500 ms of the previous release.
                // For example, releases at 0, 300 and 700 ms give counts 1, 2 and 3, while a 600
                // ms gap restarts the count at 1.
                if (tapCount > 0 && System.currentTimeMillis() - lastTapTime < 500) {
                    tapCount++;
                } else {
                    tapCount = 1;
                }
                lastTapTime = System.currentTimeMillis();
                if (tapCount == 3 && tripleTapListener != null) {
                    tripleTapListener.onSuccess();
                    // Clearing the listener means later taps, even a fourth, trigger nothing.
                    tripleTapListener = null;
                }
                break;
        }
        // Not consuming the event lets the button's own touch handling run as well.
        return false;
    }

    public interface TripleTapListener {
        void onSuccess();

        void onFail();
    }
}

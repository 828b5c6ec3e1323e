/*
 * Custom layout that draws the fake no-internet dialog and hides a secret unlock in its OK button.
 * init inflates view_no_connect_fake and makes this view the button's touch listener. onTouch
 * counts quick taps and tells the TripleTapListener on the third. The first press also starts a
 * two-second timer; its onFail fires only if no success has used up the listener by then.
 * setActiveTest hides the slide hint.
 */
package topapp.applockfinger.features.fakelockscreen.nointernet;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;


public class NonNetworkView extends RelativeLayout implements View.OnTouchListener {
    public Button okButton;
    public LottieAnimationView slideAnimation;

    /**
     * Number of quick taps in the current run; a long press resets it to 0.
     */
    public int tapCount = 0;
    /**
     * Time of the previous counted release, used to decide whether the next tap continues the run.
     */
    public long lastTapTime = 0;
    public long touchDownTime = 0;
    /**
     * Makes the fail timer start once per view rather than once per press.
     */
    public boolean firstTouch = true;
    public boolean activeTest;

    public void setActiveTest(boolean active) {
        this.activeTest = active;
        if (activeTest) {
            if (slideAnimation != null) {
                slideAnimation.setVisibility(View.GONE);
            }
        }
    }

    public NonNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NonNetworkView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mInflater.inflate(R.layout.view_no_connect_fake, this, true);
            this.okButton = findViewById(R.id.btn_ok);
            okButton.setOnTouchListener(this);
            this.slideAnimation = (LottieAnimationView) findViewById(R.id.lv_slide);
            if (activeTest) {
                slideAnimation.I();
                slideAnimation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NonNetworkView.TripleTapListener listener;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stored so ACTION_UP can measure how long the press lasted.
                touchDownTime = System.currentTimeMillis();
                if (slideAnimation != null) {
                    slideAnimation.I();
                    slideAnimation.setVisibility(View.GONE);
                }
                if (firstTouch) {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }, 2000);
                    firstTouch = false;
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Only short presses count; three quick taps in a row unlock
                if (System.currentTimeMillis() - touchDownTime > 500) {
                    tapCount = 0;
                    lastTapTime = 0;
                } else {
                    // A tap continues the run only if it ends less than 500 ms after the previous
                    // release; otherwise a new run starts at 1. Example: releases at 0, 300 and
                    // 650 ms give counts 1, 2, 3, while releases at 0 and 600 ms give 1, 1.
                    if (tapCount > 0 && System.currentTimeMillis() - lastTapTime < 500) {
                        tapCount++;
                    } else {
                        tapCount = 1;
                    }

                    lastTapTime = System.currentTimeMillis();
                    if (tapCount == 3) {
                        if (listener != null) {
                            listener.onSuccess();
                            // Nulling the listener makes success fire only once and also silences
                            // the pending fail timer.
                            listener = null;
                        }
                    }
                }
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the button still handles it as usual.
        return false;
    }


    public void setListener(NonNetworkView.TripleTapListener listener) {
        this.listener = listener;
    }

    public interface TripleTapListener {
        void onFail();

        void onSuccess();

    }
}

package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;

/**
 * The hidden unlock of the "app has stopped" cover: press "Close" and slide right across at least
 * stepLimit pixels before lifting. A shorter slide counts in retryCount. Events are not consumed,
 * so a plain tap still reaches the click listener.
 */
public final class ForceStopTouchListener implements View.OnTouchListener {
    public final ForceStopView view;

    public ForceStopTouchListener(ForceStopView view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.stepCount = (int) event.getRawX();
                view.animating = true;
                if (view.slideAnimation != null) {
                    view.slideAnimation.cancelAnimation();
                    view.slideAnimation.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (view.animating) {
                    view.animating = false;
                    // stepLimit stays 0 until the first layout pass; no slide counts before that.
                    if (view.stepLimit > 0 && (int) event.getRawX() - view.stepCount >= view.stepLimit) {
                        if (view.listener != null) {
                            view.listener.onSuccess();
                            // Success is reported once.
                            view.listener = null;
                        }
                    } else {
                        view.retryCount++;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.animating = false;
                break;
        }
        return false;
    }
}

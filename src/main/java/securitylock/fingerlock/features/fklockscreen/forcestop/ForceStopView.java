/*
 * Compound view that inflates a fake "stopped" message with a close button and a Lottie slide
 * animation. init runs from both constructors and inflates the layout into this view. It then
 * attaches a post-run helper plus click and touch helpers to the close button, each given this
 * view so they can reach its fields such as listener. setAppName fills the message from a format
 * string.
 */
package securitylock.fingerlock.features.fklockscreen.forcestop;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ForceStopCloseClickListener;
import unnamed.ForceStopPostRunnable;
import unnamed.ForceStopTouchListener;

public class ForceStopView extends RelativeLayout {

    public LottieAnimationView slideAnimation;
    public TextView messageText;
    public Context context;
    public OnForceStopListener listener;
    public int retryCount;
    public int stepCount;
    public int stepLimit;
    public boolean hideAnimation;
    public boolean animating = false;

    public ForceStopView(Context context) {
        super(context);
        init(context);
    }

    public ForceStopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void init(Context context) {
        // Kept for setAppName, which needs it to read the string resource.
        this.context = context;

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // attachToRoot true makes the inflated views children of this layout, so the
                // findViewById calls below search them.
                inflater.inflate(R.layout.view_force_stop_fk, this, true);
            }
            TextView view = findViewById(R.id.tv_close);
            messageText = findViewById(R.id.textView1);
            // post queues the runnable on the UI thread, so it runs after the close button is
            // attached rather than during construction.
            view.post(new ForceStopPostRunnable(this, view));
            slideAnimation = findViewById(R.id.lv_slide);
            if (hideAnimation) {
                slideAnimation.cancelAnimation();
                slideAnimation.setVisibility(GONE);
            }
            view.setOnClickListener(new ForceStopCloseClickListener(this));
            view.setOnTouchListener(new ForceStopTouchListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAppName(String appName) {
        try {
            messageText.setText(String.format(context.getString(R.string.force_stop_stopped),
                    appName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result callback for this screen; the activity assigns an implementation to listener.
     */
    public interface OnForceStopListener {
        void onSuccess();

        void onFail();
    }
}
